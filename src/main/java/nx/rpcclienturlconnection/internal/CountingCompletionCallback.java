package nx.rpcclienturlconnection.internal;

import ajnx.callbacks.CountingCallback;
import de.mxro.server.CompletionCallback;

/**
 * Identical notifications on whether a shutdown is completed or not are requested multiple time. We need to count how
 * often a requests is completed.
 * 
 *
 */
class CountingCompletionCallback extends CountingCallback {

    final CompletionCallback listener;

    final MessageRouter                   router;

    @Override
    public void onError(final Throwable e) {
        listener.onFailure(e);
    }

    @Override
    public void onComplete() {
        listener.onSuccess();
    }

    /**
     * numberServers is the count handed to CountingCallback. It is taken from the number of
     * connections open when closing starts.
     */
    CountingCompletionCallback(final MessageRouter router, final int numberServers,
            final CompletionCallback listener) {
        super(numberServers);
        this.listener = listener;
        this.router = router;
    }

}
