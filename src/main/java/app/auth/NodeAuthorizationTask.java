/*
 * Decides authorization from the load of the node being authorized. A found node goes on to a
 * lookup of the tokens stored beneath it. A missing node falls back to its parents, passes when it
 * has none, or is refused outright when missing nodes are not allowed. Load errors and
 * unauthorized-load events become failures on the callback instead of refusals.
 */
package app.auth;

import java.util.ArrayList;

import app.callbacks.LookupCallback;
import app.events.NotFoundEvent;
import ajnx.event.UnauthorizedEvent;
import app.events.ValueFound;
import ajnx.core.ValueInfo;
import nx.auth.v01.Token.Authorization;
import nx.core.Addressable;
import nx.core.References;
import nx.remote.messages.auth.v01.NoMatchingTokenFound;
import nx.server.auth.AuthorizationCallback;

/**
 * Handles the result of loading the node to authorize. A found node is checked by its tokens; a
 * missing node is handled according to allowMissing.
 */
final class NodeAuthorizationTask extends LookupCallback {
    final String presentedToken;

    final Authorization challenge;

    final AuthorizationCallback cb;

    final Addressable subject;

    /**
     * True for direct checks of the requested node; false for the parent node checked by
     * authorizeAtParent.
     */
    final boolean allowMissing;

    /**
     * Context used for the parent fallback in onNotFound; the five-argument constructor leaves it
     * null.
     */
    private final ValueInfo info;

    NodeAuthorizationTask(final String presentedToken,
            final Authorization challenge,
            final AuthorizationCallback cb,
            final Addressable subject,
            final boolean allowMissing) {
        this(presentedToken, challenge, cb, subject, allowMissing, null);
    }

    NodeAuthorizationTask(final String presentedToken,
            final Authorization challenge,
            final AuthorizationCallback cb,
            final Addressable subject,
            final boolean allowMissing,
            final ValueInfo info) {
        super();
        this.presentedToken = presentedToken;
        this.challenge = challenge;
        this.cb = cb;
        this.subject = subject;
        this.allowMissing = allowMissing;
        this.info = info;
    }

    @Override
    public void onFound(final ValueFound<Object> found) {

        // The token lookup runs in the context of the found value, not in info.
        final ValueInfo context = found.info();

        Authorizer.authorizeByTokens(presentedToken, challenge,
                context, cb, References.referenceTo(subject));
    }

    @Override
    public void onNotFound(final NotFoundEvent event) {

        // Worked case: a missing node whose parent is also missing goes to authorizeWithParents,
        // which loads that parent with allowMissing false and so ends in the refusal branch below.
        if (allowMissing) {
            if (Authorizer.hasParents(subject)) {
                Authorizer.authorizeWithParents(subject, presentedToken,
                        challenge, info, cb);
            } else {
                cb.onAuthorized();
            }
        } else {
            cb.onNotAuthorized(new NoMatchingTokenFound(
                    new ArrayList<String>(0)));
        }
    }

    @Override
    public void onUnauthorized(final UnauthorizedEvent event) {

        // An unauthorized event while loading for authorization is reported as a failure, not as a
        // refusal.
        cb.onFailure(new Exception(
                "No Invalid authorization should be reported. "));
    }

    @Override
    public void onError(final Throwable error) {

        cb.onFailure(new Exception(
                "Node could not be retrieved for authorization ["
                        + subject
                        + "]. Exception: ["
                        + error.getMessage() + "]",
                error));
    }

}
