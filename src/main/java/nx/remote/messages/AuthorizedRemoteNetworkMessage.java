/*
 * Base for network messages that carry a token string, given at construction or set later; the
 * no-argument constructor leaves it null. Equality and hashing defined here use the token alone,
 * so two messages of different subclasses with the same token are equal.
 */
package nx.remote.messages;

import java.util.Objects;

/**
 * A network message that carries the token authorizing it.
 */
public abstract class AuthorizedRemoteNetworkMessage extends RemoteNetworkMessage {

    private static final long serialVersionUID = 1L;

    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public AuthorizedRemoteNetworkMessage(final String token) {
        super();
        this.token = token;
    }

    public AuthorizedRemoteNetworkMessage() {
        super();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof AuthorizedRemoteNetworkMessage
                && Objects.equals(token, ((AuthorizedRemoteNetworkMessage) obj).token);
    }

}
