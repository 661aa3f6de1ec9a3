package app.auth;

import java.util.List;

import ajnx.callbacks.CountingCallback;
import app.callbacks.LookupCallback;
import app.events.ValueFound;
import ajnx.core.ValueInfo;
import nx.auth.v01.Token;

import one.core.nodes.OneTypedReference;

/**
 * Loads one child and adds it to the shared list if it is a Token.
 */
class TokenFetchTask extends LookupCallback {
    final TokenQueryTask query;

    final String name;

    final List tokens;

    final CountingCallback counter;

    TokenFetchTask(final TokenQueryTask query,
            final String name,
            final List tokens, final CountingCallback counter) {
        super();
        this.query = query;
        this.name = name;
        this.tokens = tokens;
        this.counter = counter;
    }

    @Override
    public void onFound(final ValueFound<Object> v) {
        final OneTypedReference t = v.reference();

        final ValueInfo vi = v.info();
        // The loaded reference must be the child that was requested by name.
        assert t.getId().equals(name);

        final Object ct = query.gate.get(
                query.gate.reference(name))
                .in(vi);

        // Children that are not tokens are skipped but still counted down.
        if (ct instanceof Token) {
            tokens.add((Token) ct);
        }

        counter.countDown();
    }

    @Override
    public void onError(final Throwable error) {

        // One failed child fails the whole token collection.
        counter.countDownError(error);
    }
}
