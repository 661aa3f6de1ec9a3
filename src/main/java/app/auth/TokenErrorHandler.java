/*
 * Turns the result of TokenChecks.check into an authorization outcome. A pass is reported at once.
 * A failed check is reported with its cause if the node has no parents; otherwise the node's last
 * parent is checked instead, and InsufficientAuthCallback reports back.
 */
package app.auth;

import java.util.ArrayList;

import app.support.AuthorizationHandler;
import nx.auth.v01.Token.Authorization;
import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import nx.remote.messages.auth.v01.NoMatchingTokenFound;
import nx.remote.messages.auth.v01.TokenHasInsufficientAuthorization;

class TokenErrorHandler implements AuthorizationHandler {
    /**
     * Identifications of the node's own tokens; InsufficientAuthCallback appends the parent's ids
     * to this same list.
     */
    final ArrayList ids;

    final TokenLookupCallback lookup;

    TokenErrorHandler(final TokenLookupCallback lookup,
            final ArrayList ids) {
        super();
        this.lookup = lookup;
        this.ids = ids;
    }

    @Override
    public void onAuthorized() {
        lookup.cb.onAuthorized();
    }

    @Override
    public void onNoMatchingToken() {

        fail(new NoMatchingTokenFound(ids));
    }

    @Override
    public void onInsufficient(final Authorization current) {
        // The refusal names both the challenged authorization and the authorization the presented
        // token holds.
        fail(new TokenHasInsufficientAuthorization(
                lookup.challenge, current));
    }

    private void fail(
            final RemoteInvalidAuthorizationCause error) {

        if (!Authorizer.hasParents(lookup.subject)) {
            lookup.cb.onNotAuthorized(error);
        }

        else {
            Authorizer.authorizeWithParents(lookup.subject,
                    lookup.presentedToken,
                    lookup.challenge, lookup.context,
                    new InsufficientAuthCallback(this));
        }
    }
}
