package nx.server.auth;

import ajnx.core.ValueInfo;
import nx.auth.v01.Token.Authorization;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;

/**
 * Checks a presented token against the tokens of a node; it checks the tokens of
 * a message's target.
 */
public interface NodeAuthorizer extends TokenChecker {

    public void authorizeNode(Addressable node, String token, Authorization requested, ValueInfo context,
            AuthorizationCallback callback);

    @Override
    public default void check(final Reference<?> target, final String token, final Authorization requested,
            final ValueInfo context, final AuthorizationCallback callback) {
        authorizeNode(target, token, requested, context, callback);
    }

}
