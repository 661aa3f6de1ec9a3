package nx.auth;

import java.util.UUID;

public class Tokens {

    /**
     * A new random token that nobody can guess.
     */
    public static String generate() {
        return UUID.randomUUID().toString();
    }

}
