/*
 * An immutable value class for a token. All four fields are final and set in the constructor.
 * Equality and the hash code cover all four fields, and secret and node may be null.
 */
package nx.auth.v01;

import java.util.Objects;

/**
 * A token: its identification, what it allows, its secret (or none) and the id of the node it was
 * made for (or none).
 */
public class TokenData implements TokenWithSecret {

    private static final long serialVersionUID = 1L;

    private final String identification;

    private final Authorization authorization;

    private final String secret;

    private final String node;

    @Override
    public String getIdentification() {
        return identification;
    }

    @Override
    public Authorization getAuthorization() {
        return authorization;
    }

    @Override
    public String getSecret() {
        return secret;
    }

    public String getNode() {
        return node;
    }

    public TokenData(final String identification, final Authorization authorization, final String secret,
            final String node) {
        super();
        this.identification = identification;
        this.authorization = authorization;
        this.secret = secret;
        this.node = node;
    }

    @Override
    public int hashCode() {
        return Objects.hash(identification, authorization, secret, node);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof TokenData)) {
            return false;
        }
        final TokenData other = (TokenData) obj;
        // identification is compared with equals, so a TokenData with a null identification throws
        // NullPointerException here. secret and node use Objects.equals and may be null.
        return identification.equals(other.identification) && authorization == other.authorization
                && Objects.equals(secret, other.secret) && Objects.equals(node, other.node);
    }

    @Override
    public String toString() {
        // Leaves the secret out of the text, and leaves out the node too when it is null.
        return "Token [" + identification + ", " + authorization + (node == null ? "" : ", node " + node) + "]";
    }

}
