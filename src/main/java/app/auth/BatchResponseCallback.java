/*
 * Completes a batch by first flushing the gateway context and only then passing the responses or
 * the failure to the caller's callback, through DeliverResultsTask or DeliverErrorTask.
 */
package app.auth;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import ajnx.core.ValueInfo;
import nx.remote.messages.RemoteResponse;

class BatchResponseCallback implements
        ResponseCallback<RemoteResponse> {

    final AuthorizingRemote owner;

    final ValueInfo context;

    final ResponseCallback callback;

    BatchResponseCallback(final AuthorizingRemote owner,
            final ValueInfo context,
            final ResponseCallback callback) {
        super();
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final List<RemoteResponse> results) {

        context.gateway().flush(context)
                .then(new DeliverResultsTask(this, results));

    }

    @Override
    public void onFailure(final Throwable exception) {

        // If this flush fails too, DeliverErrorTask reports the flush error instead of the
        // original exception.
        context.gateway().flush(context)
                .then(new DeliverErrorTask(this, exception));
    }
}
