/*
 * Shared base for shutdown requests, holding the shutdown result that arrives through the callback
 * and copying it along with the base statement.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.results.ShutdownResult;
import ajnx.operation.BaseStatement;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;

public class ShutdownBaseRequest extends BaseStatement<DefaultHolder>
{
    public ShutdownResult shutdownResult;

    public ShutdownBaseRequest(Gateway dsl, OperationFactory<DefaultHolder> operationFactory)
    {
        super(dsl, operationFactory);
    }

    public ShutdownBaseRequest(ShutdownBaseRequest request)
    {
        super(request);
        this.shutdownResult = request.shutdownResult;
    }
}
