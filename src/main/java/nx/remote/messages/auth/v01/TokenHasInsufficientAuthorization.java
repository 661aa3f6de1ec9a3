package nx.remote.messages.auth.v01;

import nx.auth.v01.Token;
import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;

/**
 * The token matches, but does not allow what the message asks for.
 */
public class TokenHasInsufficientAuthorization extends RemoteInvalidAuthorizationCause {

    private static final long serialVersionUID = 1L;

    public TokenHasInsufficientAuthorization(final Token.Authorization requested, final Token.Authorization current) {
        super("Token has insufficient authorization: [" + current + "] where [" + requested + "] is requested.");
    }

}
