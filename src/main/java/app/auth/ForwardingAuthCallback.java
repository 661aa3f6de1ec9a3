/*
 * Passes each of the three authorization outcomes unchanged to the wrapped callback.
 * Authorizer.authorizeAtParent wraps the caller's callback in it for the check at the parent node.
 */
package app.auth;

import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import nx.server.auth.AuthorizationCallback;

final class ForwardingAuthCallback implements AuthorizationCallback {
    final AuthorizationCallback cb;

    ForwardingAuthCallback(final AuthorizationCallback cb) {
        super();
        this.cb = cb;
    }

    @Override
    public void onNotAuthorized(
            final RemoteInvalidAuthorizationCause cause) {
        cb.onNotAuthorized(cause);

    }

    @Override
    public void onFailure(final Throwable exception) {
        cb.onFailure(exception);

    }

    @Override
    public void onAuthorized() {
        cb.onAuthorized();

    }
}
