package app.auth;

import java.util.List;

import app.async.CountdownCallback;

/**
 * Reports the shared token list once all children are counted; a failure goes to the lookup
 * callback.
 */
class TokenCollectCallback extends CountdownCallback {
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
    public void onAllDone() {
        query.cb.onTokens(tokens);
    }
}
