/*
 * Shutdown request that gets its node at creation and completes when a shutdown result arrives:
 * the result must be non-null and the node must be set, then it builds.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.results.ShutdownResult;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;
import ajnx.util.Validation;

public class ShutdownRequest extends ShutdownBaseRequest implements CallbackConsumer<ShutdownResult> {

    public ShutdownRequest(ValueInfo node, Gateway dsl, OperationFactory<DefaultHolder> operationFactory)
    {
        super(dsl, operationFactory);

        this.node = node;
    }

    @Override
    public void accept(ShutdownResult result)
    {
        Validation.checkArgument (result != null);
        // This node check only fires when assertions are enabled.
        assert node != null : "Client should always be preinitialized for shutdown.";

        this.shutdownResult = result;
        build();
    }

}
