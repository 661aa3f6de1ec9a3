/*
 * Receives the tokens found under a node, or the error that stopped the search.
 */
package app.auth;

import java.util.List;

import nx.auth.v01.Token;

interface TokenListCallback {

    void onTokens(List<Token> tokens);

    void onError(Throwable error);

}
