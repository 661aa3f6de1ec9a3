/*
 * Builds token values, each as a new TokenData. newToken chains create and withSecret to make a
 * read-only token from two independent random UUID strings. The with- and for- methods copy a
 * token with one field changed.
 */
package nx.auth;

import java.util.UUID;

import nx.auth.v01.Token;
import nx.auth.v01.TokenData;

public class Tokens {

    /**
     * A new random token that nobody can guess.
     */
    public static String generate() {
        // A random UUID in its standard 36-character text form.
        return UUID.randomUUID().toString();
    }

    /**
     * A token identified by its name, without a secret.
     */
    public static TokenData create(final String name, final Token.Authorization authorization) {
        return new TokenData(name, authorization, null, null);
    }

    /**
     * A new read-only token with a random identification and another random secret.
     */
    public static TokenData newToken() {
        return withSecret(create(generate(), Token.Authorization.READONLY), generate());
    }

    public static TokenData withSecret(final Token token, final String secret) {
        // Keeps the node id only when the token is a TokenData; any other Token loses it.
        return new TokenData(token.getIdentification(), token.getAuthorization(), secret, node(token));
    }

    public static TokenData withoutSecret(final Token token) {
        // Keeps the identification, authorization and node, and sets the secret to null.
        return withSecret(token, null);
    }

    public static TokenData withAuthorization(final TokenData token, final Token.Authorization authorization) {
        return new TokenData(token.getIdentification(), authorization, token.getSecret(), token.getNode());
    }

    public static TokenData forNode(final TokenData token, final String nodeId) {
        return new TokenData(token.getIdentification(), token.getAuthorization(), token.getSecret(), nodeId);
    }

    private static String node(final Token token) {
        return token instanceof TokenData ? ((TokenData) token).getNode() : null;
    }

}
