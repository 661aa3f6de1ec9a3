/*
 * Decides authorization from the tokens found under a node. With no tokens, the node passes unless
 * it has parents, in which case its last parent decides. Otherwise the presented token is checked
 * against the tokens and the challenge, and TokenErrorHandler turns the result into an outcome.
 */
package app.auth;

import java.util.ArrayList;
import java.util.List;

import ajnx.core.ValueInfo;
import nx.auth.v01.Token;
import nx.auth.v01.Token.Authorization;
import nx.core.Addressable;
import nx.server.auth.AuthorizationCallback;
import nx.server.utils.TokenChecks;

final class TokenLookupCallback implements TokenListCallback {
    final Addressable subject;

    final AuthorizationCallback cb;

    final String presentedToken;

    final Authorization challenge;

    final ValueInfo context;

    TokenLookupCallback(final Addressable subject,
            final AuthorizationCallback cb,
            final String presentedToken,
            final Authorization challenge,
            final ValueInfo context) {
        super();
        this.subject = subject;
        this.cb = cb;
        this.presentedToken = presentedToken;
        this.challenge = challenge;
        this.context = context;
    }

    @Override
    public void onTokens(final List<Token> tokens) {

        if (tokens.size() == 0) {

            if (!Authorizer.hasParents(subject)) {
                cb.onAuthorized();
            } else {
                Authorizer.authorizeWithParents(subject,
                        presentedToken, challenge, context, cb);
            }

            return;
        }

        // The identifications are gathered before the check so that a refusal can list which
        // tokens are accepted.
        final ArrayList<String> ids = new ArrayList<String>(tokens
                .size());

        for (final Token token : tokens) {
            ids.add(token.getIdentification());
        }

        TokenChecks.check(
                presentedToken, tokens, challenge,
                new TokenErrorHandler(this, ids));
    }

    @Override
    public void onError(final Throwable ex) {
        // A lookup error becomes a failure, not a refusal.
        cb.onFailure(ex);
    }

}
