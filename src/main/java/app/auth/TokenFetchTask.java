/*
 * Loads one child of a node and, if that child is a Token, adds it to the list shared by all
 * children, then counts down the node's counter. Children of other types only count down. A load
 * error goes to the counter through countDownError.
 */
package app.auth;

import java.util.List;

import ajnx.callbacks.CountingCallback;
import app.callbacks.LookupCallback;
import app.events.ValueFound;
import ajnx.core.ValueInfo;
import nx.auth.v01.Token;

import one.core.nodes.OneTypedReference;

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
    public void onFound(final ValueFound<Object> found) {
        final OneTypedReference reference = found.reference();

        final ValueInfo context = found.info();
        assert reference.getId().equals(name);

        // The child value is read from the gateway in the found value's context, under the same
        // name that was loaded.
        final Object child = query.gateway.get(
                query.gateway.reference(name))
                .in(context);

        if (child instanceof Token) {
            tokens.add((Token) child);
        }

        counter.countDown();
    }

    @Override
    public void onError(final Throwable error) {

        counter.countDownError(error);
    }
}
