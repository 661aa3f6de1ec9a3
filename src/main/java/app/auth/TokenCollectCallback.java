/*
 * Counter for the children of a node in TokenQueryTask. When every child has counted down, the
 * collected tokens go to the lookup's callback; an error goes there instead.
 */
package app.auth;

import java.util.List;

import ajnx.callbacks.CountingCallback;

class TokenCollectCallback extends CountingCallback {
    final List tokens;

    final TokenQueryTask query;

    TokenCollectCallback(final TokenQueryTask query,
            final int count, final List tokens) {
        super(count);
        this.query = query;
        this.tokens = tokens;
    }

    @Override
    public void onError(final Throwable error) {
        query.cb.onError(error);
    }

    @Override
    public void onComplete() {
        query.cb.onTokens(tokens);
    }
}
