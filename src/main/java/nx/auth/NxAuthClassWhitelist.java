package nx.auth;

import nx.auth.v01.TokenData;

/**
 * The token classes that travel as values.
 */
public class NxAuthClassWhitelist {

    public static final Class<?>[] CLASSES = { TokenData.class };

}
