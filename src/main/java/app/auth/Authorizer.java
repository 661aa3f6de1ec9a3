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
            final String remoteFile, final Authorization authChallenge,
            final ValueInfo vi, final AuthorizationCallback cb) {

        // Direct node checks pass includeAccount true, so a missing node defers to its parents.
        Authorizer.authorizeOn(node, remoteFile, authChallenge, vi, cb,
                true);
    }

    public static void authorizeOn(
            final Addressable subject, final String remoteFile,
            final Authorization challenge, final ValueInfo vi,
            final AuthorizationCallback cb,
            final boolean includeAccount) {

        final Gateway gate = vi.gateway();

        // The load is only queued here; the run below executes it.
        gate.load(subject).in(vi)
                .then(new NodeAuthorizationTask(
                        remoteFile, challenge, cb,
                        subject, includeAccount, vi));

        gate.run(vi).then(new NoopNodeLoadCallback());
    }

    public static final void authorizeByTokens(
            final String remoteFile,
            final Authorization challenge, final ValueInfo vi,
            final AuthorizationCallback cb, final Addressable subject) {

        findTokens(subject, vi, new TokenLookupCallback(
                subject, cb, remoteFile, challenge, vi));
    }

    /**
     * Authorizes against the parent nodes of the given node. A node without
     * parents is authorized.
     */
    public final static void authorizeWithParents(
            final Addressable uri, final String remoteFile,
            final Authorization challenge,
            final ValueInfo vi, final AuthorizationCallback cb) {

        // Callers check hasParents first. With assertions off, an empty parent list simply
        // authorizes.
        assert hasParents(uri);

        final List<String> parentNames = Names.parentNames(
                uri.getUri());

        if (parentNames.size() == 0) {
            cb.onAuthorized();
            return;
        }

        authorizeAtParent(uri, remoteFile, challenge,
                vi, cb, parentNames);
    }

    /*
     * Only the last of the parent nodes is used for the authorization.
     */
    public final static void authorizeAtParent(
            final Addressable uri, final String remoteFile,
            final Authorization challenge,
            final ValueInfo vi, final AuthorizationCallback cb,
            final List<String> parentNames) {

        // Parent checks pass includeAccount false, so a missing parent is rejected with an empty
        // NoMatchingTokenFound and the walk goes no further up. parentNames must not be empty,
        // because get(size - 1) needs an element.
        authorizeOn(
                References.reference(parentNames
                        .get(
                                parentNames.size() - 1)),
                remoteFile,
                challenge, vi,
                new ForwardingAuthCallback(cb), false);
    }

    public final static boolean hasParents(
            final Addressable uri) {

        // True when Names.parentNames yields at least one name.
        return Names.parentNames(uri.getUri()).size() > 0;
    }

    public final static void findTokens(
            final Addressable uri, final ValueInfo vi,
            final TokenListCallback cb) {

        final Gateway gate = vi.gateway();

        final Object node = gate.reference(uri
                .getUri());

        // TokenQueryTask reports an empty token list when the node is absent.
        gate.load(node).in(vi)
                .then(new TokenQueryTask(gate, cb, uri));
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
            final Authorization challenge, final ValueInfo vi, final AuthorizationCallback cb) {
        authorizeOn(node, token, challenge, vi, cb, true);
    }

}
