package nx.server.utils;

import java.util.List;

import app.support.AuthorizationHandler;
import nx.auth.v01.Token;
import nx.auth.v01.TokenWithSecret;

public class TokenChecks {

    /**
     * Finds the token whose secret was presented: a read-write token, or one of the requested
     * authorization, authorizes; another is insufficient; without one, no token matches.
     */
    public static void check(final String presented, final List<Token> tokens, final Token.Authorization challenge,
            final AuthorizationHandler handler) {
        for (final Token token : tokens) {
            if (token instanceof TokenWithSecret && presented != null
                    && presented.equals(((TokenWithSecret) token).getSecret())) {
                if (token.getAuthorization() == Token.Authorization.READWRITE
                        || token.getAuthorization() == challenge) {
                    handler.onAuthorized();
                } else {
                    handler.onInsufficient(token.getAuthorization());
                }
                return;
            }
        }
        handler.onNoMatchingToken();
    }

}
