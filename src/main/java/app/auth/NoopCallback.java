/*
 * Completion callback for the gateway run started in checkFrom; it discards both completion and
 * error, so that run reports nothing.
 */
package app.auth;

import app.callbacks.CompletionCallback;
import app.events.CompletedEvent;

class NoopCallback extends CompletionCallback {
    final AuthorizingRemote owner;

    NoopCallback(final AuthorizingRemote owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onComplete(final CompletedEvent event) {

    }

    @Override
    public void onError(final Throwable error) {
    }
}
