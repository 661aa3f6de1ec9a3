/*
 * Receives the outcome of the parent check that TokenErrorHandler starts when a node's own tokens
 * fail. A pass, a failure or any refusal other than NoMatchingTokenFound goes straight to the
 * original callback.
 */
package app.auth;

import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import nx.remote.messages.auth.v01.NoMatchingTokenFound;
import nx.server.auth.AuthorizationCallback;

class InsufficientAuthCallback implements AuthorizationCallback {
    final TokenErrorHandler handler;

    InsufficientAuthCallback(final TokenErrorHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onAuthorized() {
        handler.lookup.cb.onAuthorized();
    }

    @Override
    public void onNotAuthorized(
            final RemoteInvalidAuthorizationCause cause) {

        // The parent's accepted ids are appended to the node's own shared list, so the refusal
        // lists both; for example, node ids [a] and parent ids [b] give [a, b].
        if (cause instanceof NoMatchingTokenFound) {
            handler.ids.addAll(((NoMatchingTokenFound) cause).identificationOfAcceptedAuthorizations);

            handler.lookup.cb.onNotAuthorized(new NoMatchingTokenFound(
                    handler.ids));
            return;
        }

        handler.lookup.cb.onNotAuthorized(cause);
    }

    @Override
    public void onFailure(final Throwable exception) {
        handler.lookup.cb.onFailure(exception);
    }
}
