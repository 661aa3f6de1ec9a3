/*
 * Bridges one connection's close result into a shared counter. Success counts down once and
 * failure counts down with the error, so MessageRouter.closeConnections can wait on every
 * connection it closes.
 */
package nx.rpcclienturlconnection.internal;

import ajnx.callbacks.CountingCallback;
import de.mxro.server.CompletionCallback;

class CompletionAdapter implements CompletionCallback {

    final CountingCallback countingCallback;

    final MessageRouter              router;

    @Override
    public void onSuccess() {
        countingCallback.countDown();
    }

    @Override
    public void onFailure(final Throwable e) {
        countingCallback.countDownError(e);
    }

    CompletionAdapter(final MessageRouter router,
            final CountingCallback countingCallback) {
        super();
        this.router = router;
        this.countingCallback = countingCallback;
    }

}
