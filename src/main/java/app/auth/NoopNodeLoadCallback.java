/*
 * Discards completion and errors of the gateway run that Authorizer.authorizeOn starts after
 * registering a node load.
 */
package app.auth;

import app.callbacks.CompletionCallback;
import app.events.CompletedEvent;

final class NoopNodeLoadCallback extends CompletionCallback {

    @Override
    public void onComplete(final CompletedEvent event) {

    }

    @Override
    public void onError(final Throwable error) {
    }
}
