/*
 * Discards completion and errors of the gateway run in AuthorizingRemote.authorizeAll; the
 * outcomes of the preloads arrive through CompletionTask instead.
 */
package app.auth;

import app.callbacks.CompletionCallback;
import app.events.CompletedEvent;

final class NoopTaskCallback extends CompletionCallback {
    final AuthorizingRemote owner;

    NoopTaskCallback(final AuthorizingRemote owner) {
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
