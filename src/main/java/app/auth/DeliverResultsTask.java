/*
 * Delivers the batch responses to the caller's callback once the context flush succeeds; if the
 * flush fails, the caller gets the flush error and no responses.
 */
package app.auth;

import java.util.List;

import app.callbacks.VoidCallback;

class DeliverResultsTask extends VoidCallback {
    final List results;

    final BatchResponseCallback parent;

    DeliverResultsTask(final BatchResponseCallback parent,
            final List results) {
        super();
        this.parent = parent;
        this.results = results;
    }

    @Override
    public void onSuccess() {
        parent.callback.onSuccess(results);
    }

    @Override
    public void onError(final Throwable error) {
        parent.callback.onFailure(error);
    }
}
