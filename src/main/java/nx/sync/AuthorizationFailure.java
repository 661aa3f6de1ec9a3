package nx.sync;

/**
 * Why a push was refused: the authorization it lacked.
 */
public class AuthorizationFailure {

    private final Authorization authorization;

    public Authorization getAuthorization() {
        return authorization;
    }

    public AuthorizationFailure(final Authorization authorization) {
        this.authorization = authorization;
    }

}
