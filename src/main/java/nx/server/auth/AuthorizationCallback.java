package nx.server.auth;

import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;

/**
 * Told whether a message or a node is authorized, refused with a cause, or could not be checked.
 */
public interface AuthorizationCallback {

    public void onAuthorized();

    public void onNotAuthorized(RemoteInvalidAuthorizationCause cause);

    public void onFailure(Throwable cause);

}
