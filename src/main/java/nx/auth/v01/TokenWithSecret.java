package nx.auth.v01;

/**
 * A token with the secret that a message presents to use it.
 */
public interface TokenWithSecret extends Token {

    public String getSecret();

}
