package nx.remote.messages.auth;

import nx.remote.messages.RemoteResponse;

/**
 * Marks a message that every authorizer let pass; the message itself goes on to the store.
 */
public class LocalAuthorizedMessage implements RemoteResponse {

    private static final long serialVersionUID = 1L;

}
