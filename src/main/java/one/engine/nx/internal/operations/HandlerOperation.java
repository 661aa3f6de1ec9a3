/*
 * Commits the context's pending changes through the request's gateway and reports the outcome to
 * the request's handler: onResult on success, onFailure with the error otherwise.
 */
package one.engine.nx.internal.operations;

import ajnx.callbacks.CommitCallback;
import ajnx.core.ValueInfo;
import ajnx.operation.DefaultHolder;
import ajnx.operation.Executable;
import ajnx.requests.HandlerBaseRequest;

/**
 * Commits the changes of the context and tells the request's handler.
 */
public class HandlerOperation implements Executable<DefaultHolder> {

    private final HandlerBaseRequest request;

    @Override
    public DefaultHolder execute(final ValueInfo valueInfo) {
        request.dsl.commit(valueInfo).and(new CommitCallback() {

            @Override
            public void onSuccess() {
                request.handler.onResult();
            }

            @Override
            public void onFailure(final Throwable error) {
                request.handler.onFailure(error);
            }
        });
        // The holder comes back at once, and the commit's outcome reaches only the handler, never
        // this return value.
        return DefaultHolder.INSTANCE;
    }

    public HandlerOperation(final HandlerBaseRequest request) {
        super();
        this.request = request;
    }

}
