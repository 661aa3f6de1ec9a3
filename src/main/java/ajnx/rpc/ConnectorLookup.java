package ajnx.rpc;

/**
 * Finds the connector for a URL.
 */
public interface ConnectorLookup {

    public void lookup(String url, ConnectionListener listener);

}
