/*
 * Continues the chain of authorizers for one message. Each authorizer reports back here: a pass
 * makes AuthorizingRemote.checkFrom move on to the next index, while a refusal or failure ends the
 * chain. The object keeps the message, its position in the authorizer list, the list itself, the
 * gateway context and the listener for that message's response slot.
 */
package app.auth;

import java.util.List;

import ajnx.response.ResponseListener;
import ajnx.core.ValueInfo;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import nx.remote.messages.v01.UnauthorizedRequestResponseData;
import nx.server.auth.AuthorizationCallback;

class AuthorizationCheckCallback implements AuthorizationCallback {
    final AuthorizingRemote owner;

    final AuthorizedRemoteNetworkMessage message;

    /**
     * Index of the authorizer that produced this callback; the next check starts at from + 1.
     */
    final int from;

    final List auths;

    final ValueInfo context;

    final ResponseListener cb;

    AuthorizationCheckCallback(final AuthorizingRemote owner,
            final AuthorizedRemoteNetworkMessage message, final int from,
            final List auths, final ValueInfo context,
            final ResponseListener cb) {
        super();
        this.owner = owner;
        this.message = message;
        this.from = from;
        this.auths = auths;
        this.context = context;
        this.cb = cb;
    }

    @Override
    public void onAuthorized() {
        owner.checkFrom(message, from + 1, auths, context,
                cb);
    }

    @Override
    public void onNotAuthorized(
            final RemoteInvalidAuthorizationCause cause) {

        // A refusal becomes the message's ordinary response, not an error: it carries the cause,
        // the target URI, the presented token and the message itself.
        final UnauthorizedRequestResponseData response = new UnauthorizedRequestResponseData();
        response.cause = cause;
        response.forUri = message.getTarget().getUri();
        response.token = message.getToken();
        response.message = message;
        cb.onResponse(response);
    }

    @Override
    public void onFailure(final Throwable exception) {
        // A failure inside an authorizer goes to the slot as an error rather than as a refusal.
        cb.onError(exception);
    }

}
