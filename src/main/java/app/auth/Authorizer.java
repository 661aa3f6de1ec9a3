package app.auth;

import java.util.List;

import ajnx.gateway.Gateway;
import app.utils.Names;
import ajnx.core.ValueInfo;
import nx.auth.v01.Token.Authorization;
import nx.core.Addressable;
import nx.core.References;
import nx.server.auth.AuthorizationCallback;
import nx.server.auth.NodeAuthorizer;

/**
 * Authorizes a node by its tokens and falls back to parent nodes when the node or its tokens are
 * missing or fail.
 */
public class Authorizer implements NodeAuthorizer {

    @Override
    public void authorizeNode(final Addressable node,
            final String presentedToken, final Authorization authChallenge,
            final ValueInfo context, final AuthorizationCallback cb) {

        // Direct node checks pass allowMissing true, so a missing node defers to its parents.
        Authorizer.authorizeOn(node, presentedToken, authChallenge, context, cb,
                true);
    }

    public static void authorizeOn(
            final Addressable subject, final String presentedToken,
            final Authorization challenge, final ValueInfo context,
            final AuthorizationCallback cb,
            final boolean allowMissing) {

        final Gateway gateway = context.gateway();

        // The load is only queued here; the run below executes it.
        gateway.load(subject).in(context)
                .then(new NodeAuthorizationTask(
                        presentedToken, challenge, cb,
                        subject, allowMissing, context));

        gateway.run(context).then(new NoopNodeLoadCallback());
    }

    public static final void authorizeByTokens(
            final String presentedToken,
            final Authorization challenge, final ValueInfo context,
            final AuthorizationCallback cb, final Addressable subject) {

        findTokens(subject, context, new TokenLookupCallback(
                subject, cb, presentedToken, challenge, context));
    }

    /**
     * Authorizes against the parent nodes of the given node. A node without
     * parents is authorized.
     */
    public final static void authorizeWithParents(
            final Addressable uri, final String presentedToken,
            final Authorization challenge,
            final ValueInfo context, final AuthorizationCallback cb) {

        // Callers check hasParents first. With assertions off, an empty parent list simply
        // authorizes.
        assert hasParents(uri);

        final List<String> parentNames = Names.parentNames(
                uri.getUri());

        if (parentNames.size() == 0) {
            cb.onAuthorized();
            return;
        }

        authorizeAtParent(uri, presentedToken, challenge,
                context, cb, parentNames);
    }

    /*
     * Only the last of the parent nodes is used for the authorization.
     */
    public final static void authorizeAtParent(
            final Addressable uri, final String presentedToken,
            final Authorization challenge,
            final ValueInfo context, final AuthorizationCallback cb,
            final List<String> parentNames) {

        // Parent checks pass allowMissing false, so a missing parent is rejected with an empty
        // NoMatchingTokenFound and the walk goes no further up. parentNames must not be empty,
        // because get(size - 1) needs an element.
        authorizeOn(
                References.reference(parentNames
                        .get(
                                parentNames.size() - 1)),
                presentedToken,
                challenge, context,
                new ForwardingAuthCallback(cb), false);
    }

    public final static boolean hasParents(
            final Addressable uri) {

        // True when Names.parentNames yields at least one name.
        return Names.parentNames(uri.getUri()).size() > 0;
    }

    public final static void findTokens(
            final Addressable uri, final ValueInfo context,
            final TokenListCallback cb) {

        final Gateway gateway = context.gateway();

        final Object node = gateway.reference(uri
                .getUri());

        // TokenQueryTask reports an empty token list when the node is absent.
        gateway.load(node).in(context)
                .then(new TokenQueryTask(gateway, cb, uri));
    }

    /**
     * Whether a node that does not exist yet can be authorized: by the tokens of its parents.
     */
    public final static boolean hasAuthorizations(final Addressable node) {
        return hasParents(node);
    }

    /**
     * Checks the token for the authorization on the node, or on its parents when the node does
     * not exist.
     */
    public final static void requestAuthorization(final Addressable node, final String token,
            final Authorization challenge, final ValueInfo context, final AuthorizationCallback cb) {
        authorizeOn(node, token, challenge, context, cb, true);
    }

}
