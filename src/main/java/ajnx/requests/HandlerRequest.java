/*
 * Request that takes its node at creation and waits for a result handler; on acceptance it rejects
 * null, stores the handler and runs the inherited build.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.results.ResultHandler;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;
import ajnx.util.Validation;

public class HandlerRequest extends HandlerBaseRequest implements CallbackConsumer<ResultHandler> {

    public HandlerRequest(ValueInfo node, Gateway dsl, OperationFactory<DefaultHolder> operationFactory)
    {
        super(dsl, operationFactory);
        this.node = node;
    }

    @Override
    public void accept(ResultHandler result) {
        // A null handler is refused before anything is stored or built.
        Validation.checkArgument(result != null, "Callback must not be <null>");
        
        this.handler = result;
        build();
    }

}
