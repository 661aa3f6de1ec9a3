package nx.remote.messages.auth;

/**
 * Why the server refused a message for lack of authorization.
 */
public class RemoteInvalidAuthorizationCause extends Exception {

    private static final long serialVersionUID = 1L;

    public RemoteInvalidAuthorizationCause(final String message) {
        super(message);
    }

}
