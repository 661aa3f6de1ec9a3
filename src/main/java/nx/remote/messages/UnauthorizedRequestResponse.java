package nx.remote.messages;

/**
 * The answer to a message the server refused for lack of authorization.
 */
public interface UnauthorizedRequestResponse extends RemoteResponse {

}
