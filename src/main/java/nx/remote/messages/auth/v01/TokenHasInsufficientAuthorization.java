package nx.remote.messages.auth.v01;

import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;

/**
 * The token matches, but does not allow what the message asks for.
 */
public class TokenHasInsufficientAuthorization extends RemoteInvalidAuthorizationCause {

    private static final long serialVersionUID = 1L;

    public TokenHasInsufficientAuthorization() {
        super("Token has insufficient authorization.");
    }

}
