package ajnx.authorization;

import nx.remote.RemoteConnection;

/**
 * A connection that fills in the tokens of the messages it sends.
 */
public interface AuthorizingConnection extends RemoteConnection {

    /**
     * Makes a token found by a query known for the URI.
     */
    public void registerQueryResult(String uri, String queryResult);

}
