package ajnx.tokens;

/**
 * The tokens a client holds, by the URI of the node they are for.
 */
public interface TokenStore {

    public boolean hasToken(String uri);

    public String getToken(String uri);

    public void putToken(String uri, String token);

    /**
     * The token was refused for the URI: it is dropped, and a token known from a query result takes
     * its place if there is one.
     */
    public void refreshToken(String uri, String refusedToken);

    public void registerQueryResult(String uri, String queryResult);

}
