/*
 * Stand-in for the token store a caller hands to the client's AuthorizingRemote: keeps the tokens
 * and the tokens found by queries in memory, by URI.
 */
package memory;

import java.util.HashMap;
import java.util.Map;

import ajnx.tokens.TokenStore;

public class MemoryTokenStore implements TokenStore {

    private final Map<String, String> tokens = new HashMap<String, String>();

    private final Map<String, String> queryResults = new HashMap<String, String>();

    @Override
    public synchronized boolean hasToken(final String uri) {
        return tokens.containsKey(uri);
    }

    @Override
    public synchronized String getToken(final String uri) {
        return tokens.get(uri);
    }

    @Override
    public synchronized void putToken(final String uri, final String token) {
        tokens.put(uri, token);
    }

    @Override
    public synchronized void refreshToken(final String uri, final String refusedToken) {
        tokens.remove(uri);
        final String found = queryResults.get(uri);
        if (found != null && !found.equals(refusedToken)) {
            tokens.put(uri, found);
        }
    }

    @Override
    public synchronized void registerQueryResult(final String uri, final String queryResult) {
        queryResults.put(uri, queryResult);
    }

}
