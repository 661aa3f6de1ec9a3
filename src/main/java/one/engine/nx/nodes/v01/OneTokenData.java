/*
 * Wraps a token so it can serve as a node's value. Identification, authorization, hash and string
 * form all come from the wrapped token.
 */
package one.engine.nx.nodes.v01;

import java.util.Objects;

import nx.auth.v01.Token;
import nx.auth.v01.TokenWithSecret;
import one.core.nodes.OneToken;

/**
 * A token as the value of a node; it is the token it holds.
 */
public class OneTokenData implements OneToken, TokenWithSecret {

    private static final long serialVersionUID = 1L;

    private final Token token;

    @Override
    public Token getToken() {
        return token;
    }

    @Override
    public String getIdentification() {
        return token.getIdentification();
    }

    @Override
    public Authorization getAuthorization() {
        return token.getAuthorization();
    }

    @Override
    public String getSecret() {
        // A secret comes back only when the wrapped token itself carries one; for any other token
        // this returns null.
        return token instanceof TokenWithSecret ? ((TokenWithSecret) token).getSecret() : null;
    }

    public OneTokenData(final Token token) {
        super();
        this.token = token;
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares the wrapped tokens, so this equals any token value of whatever class that holds
        // an equal token; hashing the token keeps the two consistent.
        return obj instanceof OneToken && Objects.equals(token, ((OneToken) obj).getToken());
    }

    @Override
    public String toString() {
        return token.toString();
    }

}
