package nx.server.auth;

import ajnx.core.ValueInfo;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;

/**
 * Decides whether a message may reach the server's store; the context holds the nodes it targets.
 */
public interface MessageAuthorizer {

    public void authorize(AuthorizedRemoteNetworkMessage message, ValueInfo context, AuthorizationCallback callback);

}
