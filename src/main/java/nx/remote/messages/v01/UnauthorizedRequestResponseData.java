package nx.remote.messages.v01;

import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.UnauthorizedRequestResponse;
import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;

/**
 * The refused message, why it was refused, and the token and URI it was refused for.
 */
public class UnauthorizedRequestResponseData implements UnauthorizedRequestResponse {

    private static final long serialVersionUID = 1L;

    public RemoteInvalidAuthorizationCause cause;

    public String forUri;

    public String token;

    public AuthorizedRemoteNetworkMessage message;

    @Override
    public String toString() {
        return "UnauthorizedRequestResponse [forUri=" + forUri + ", cause=" + cause + "]";
    }

}
