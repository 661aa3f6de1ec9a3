package nx.server.auth;

import ajnx.core.ValueInfo;
import nx.auth.v01.Token;
import nx.core.nodes.v01.Reference;

/**
 * Checks whether a token grants an authorization on a node.
 */
public interface TokenChecker {

    public void check(Reference<?> target, String token, Token.Authorization requested, ValueInfo context,
            AuthorizationCallback callback);

}
