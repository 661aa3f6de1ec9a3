/*
 * Closes the connection held by the context and reports the result to the request: onShutdown on
 * success, onFailure with the cause otherwise.
 */
package one.engine.nx.internal.operations;

import ajnx.core.ValueInfo;
import ajnx.impl.EngineContext;
import ajnx.operation.DefaultHolder;
import ajnx.operation.Executable;
import ajnx.requests.ShutdownBaseRequest;
import de.mxro.server.CompletionCallback;

/**
 * Closes the connection of the context and tells the request's result.
 */
public class ShutdownOperation implements Executable<DefaultHolder> {

    private final ShutdownBaseRequest request;

    /**
     * The context must be an engine context; any other value info fails the cast with a
     * ClassCastException before anything is closed.
     */
    @Override
    public DefaultHolder execute(final ValueInfo valueInfo) {
        ((EngineContext) valueInfo).close(new CompletionCallback() {

            @Override
            public void onSuccess() {
                request.shutdownResult.onShutdown();
            }

            @Override
            public void onFailure(final Throwable t) {
                request.shutdownResult.onFailure(t);
            }
        });
        return DefaultHolder.INSTANCE;
    }

    public ShutdownOperation(final ShutdownBaseRequest request) {
        super();
        this.request = request;
    }

}
