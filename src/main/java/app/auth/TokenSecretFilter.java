package app.auth;

import java.util.Set;

import nx.auth.Tokens;
import nx.auth.v01.TokenWithSecret;
import nx.core.utils.Values;
import nx.sync.Transformation;

final class TokenSecretFilter implements Transformation {

    private final Set<String> secrets;

    /*
     * Replaces tokens whose secret is not among the passed tokens by the
     * token without its secret.
     */
    @Override
    public Object apply(final Object e) {
        final Object value = Values.unmarshal(e);

        // Values that are not TokenWithSecret pass through unchanged.
        if (!(value instanceof TokenWithSecret)) {
            return e;
        }

        final TokenWithSecret token = (TokenWithSecret) value;

        // The secret is compared with this batch's token strings: secret s passes only if some
        // message carried the token s.
        final boolean passed = secrets
                .contains(token.getSecret());

        if (passed) {
            // No changes to this message
            return e;
        }

        // Any other token is replaced by the same token without its secret.
        return Values.replaceValue(
                e, Tokens.withoutSecret(token));
    }

    TokenSecretFilter(
            final Set<String> passedTokens) {
        super();
        secrets = passedTokens;
    }

}
