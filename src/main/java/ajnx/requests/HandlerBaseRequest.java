/*
 * Base for requests whose outcome is a result handler; the handler field is empty until the
 * callback fills it, and the copy constructor carries it over.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.results.ResultHandler;
import ajnx.operation.BaseStatement;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;

public abstract class HandlerBaseRequest extends BaseStatement<DefaultHolder> {

    public ResultHandler handler;

    public HandlerBaseRequest(Gateway dsl, OperationFactory<DefaultHolder> operationFactory) {
        super(dsl, operationFactory);
    }

    public HandlerBaseRequest(HandlerBaseRequest request) {
        super(request);
        this.handler = request.handler;
    }
}
