package nx.server.auth;

/**
 * A message authorizer that checks one kind of request.
 */
public interface RequestAuthorizer extends MessageAuthorizer {

}
