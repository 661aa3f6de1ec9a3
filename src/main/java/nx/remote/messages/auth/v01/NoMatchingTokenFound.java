package nx.remote.messages.auth.v01;

import java.util.List;

import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;

/**
 * No token given matches one of the node's tokens, which the ids identify.
 */
public class NoMatchingTokenFound extends RemoteInvalidAuthorizationCause {

    private static final long serialVersionUID = 1L;

    public final List<String> identificationOfAcceptedAuthorizations;

    public NoMatchingTokenFound(final List<String> identificationOfAcceptedAuthorizations) {
        super("No matching token found; accepted are " + identificationOfAcceptedAuthorizations + ".");
        this.identificationOfAcceptedAuthorizations = identificationOfAcceptedAuthorizations;
    }

}
