/*
 * Hands a batch failure to the caller's callback after the context flush: the saved error if the
 * flush succeeds, the flush error if it fails.
 */
package app.auth;

import app.callbacks.VoidCallback;

class DeliverErrorTask extends VoidCallback {
    final Throwable error;

    final BatchResponseCallback parent;

    DeliverErrorTask(final BatchResponseCallback parent,
            final Throwable error) {
        super();
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void onSuccess() {
        parent.callback.onFailure(error);
    }

    @Override
    public void onError(final Throwable error) {
        parent.callback.onFailure(error);
    }

}
