package app.support;

import nx.auth.v01.Token.Authorization;

/**
 * Told how a presented token compares with the tokens of a node.
 */
public interface AuthorizationHandler {

    public void onAuthorized();

    public void onNoMatchingToken();

    public void onInsufficient(Authorization current);

}
