package nx.core;

import nx.auth.v01.Token;

/**
 * The authorization types that travel as values.
 */
public class AuthorizationTypeWhitelist {

    public static final Class<?>[] CLASSES = { Token.Authorization.class };

}
