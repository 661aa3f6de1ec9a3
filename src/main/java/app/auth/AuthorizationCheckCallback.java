package app.auth;

import java.util.List;

import ajnx.response.ResponseListener;
import ajnx.core.ValueInfo;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import nx.remote.messages.v01.UnauthorizedRequestResponseData;
import nx.server.auth.AuthorizationCallback;

/**
 * Moves one message's authorizer chain forward by a single step.
 */
class AuthorizationCheckCallback implements AuthorizationCallback {
    final AuthorizingRemote owner;

    final AuthorizedRemoteNetworkMessage m;

    final int from;

    final List auths;

    final ValueInfo vi;

    final ResponseListener cb;

    AuthorizationCheckCallback(final AuthorizingRemote owner,
            final AuthorizedRemoteNetworkMessage m, final int from,
            final List auths, final ValueInfo vi,
            final ResponseListener cb) {
        super();
        this.owner = owner;
        this.m = m;
        this.from = from;
        this.auths = auths;
        this.vi = vi;
        this.cb = cb;
    }

    @Override
    public void onAuthorized() {
        // Goes on to the next authorizer; after the last one, checkFrom sends
        // LocalAuthorizedMessage.
        owner.checkFrom(m, from + 1, auths, vi,
                cb);
    }

    @Override
    public void onNotAuthorized(
            final RemoteInvalidAuthorizationCause cause) {

        // A rejection is delivered as a normal response, not as an error. Later authorizers are
        // skipped, and the batch still counts this message as answered.
        final UnauthorizedRequestResponseData response = new UnauthorizedRequestResponseData();
        response.cause = cause;
        response.forUri = m.getTarget().getUri();
        response.token = m.getToken();
        response.message = m;
        cb.onResponse(response);
    }

    @Override
    public void onFailure(final Throwable exception) {
        cb.onError(exception);
    }

}
