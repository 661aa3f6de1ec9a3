/*
 * Loads a node's children and collects the Token values among them for a TokenListCallback. Each
 * child counts down a TokenCollectCallback exactly once: directly when its name lies outside the
 * node's URI, or through TokenFetchTask after its load. Completing the count delivers the list. A
 * missing node yields an empty list.
 */
package app.auth;

import java.util.ArrayList;
import java.util.List;

import ajnx.callbacks.CountingCallback;
import app.callbacks.LookupCallback;
import app.events.NotFoundEvent;
import app.events.ValueFound;
import ajnx.gateway.Gateway;
import ajnx.core.ValueInfo;
import nx.auth.v01.Token;
import nx.core.Addressable;

import one.core.nodes.OneTypedReference;

final class TokenQueryTask extends LookupCallback {

    final Gateway gateway;

    final TokenListCallback cb;

    final Addressable uri;

    TokenQueryTask(final Gateway gateway,
            final TokenListCallback cb, final Addressable uri) {
        super();
        this.gateway = gateway;
        this.cb = cb;
        this.uri = uri;
    }

    @Override
    public void onFound(final ValueFound<Object> found) {

        final OneTypedReference node = found.reference();

        final ValueInfo context = found.info();

        // Every TokenFetchTask of this node appends to this one list.
        final ArrayList<Token> tokens = new ArrayList<Token>(5);

        final List<String> childNames = gateway.nodeOf(
                node).children().resolve(context);

        // The counter expects one count per child name, including the names skipped below.
        final CountingCallback counter = new TokenCollectCallback(
                this, childNames.size(), tokens);

        // A node without children holds no tokens; nothing would count down.
        if (childNames.isEmpty()) {
            cb.onTokens(tokens);
            return;
        }

        for (final String name : childNames) {

            // Only children below the node are considered
            if (!name.startsWith(uri.getUri())) {
                // Skipped names still count down, or the total would never be reached; for
                // example, with three children of which one lies outside the URI, there is one
                // immediate count and two after loading.
                counter.countDown();
                continue;
            }

            gateway.load(gateway.reference(name))
                    .in(context)
                    .then(new TokenFetchTask(this, name, tokens,
                            counter));
        }
    }

    @Override
    public void onNotFound(final NotFoundEvent event) {
        // Node not found, so there are no tokens
        cb.onTokens(new ArrayList<Token>(0));
    }

    @Override
    public void onError(final Throwable error) {
        cb.onError(error);
    }

}
