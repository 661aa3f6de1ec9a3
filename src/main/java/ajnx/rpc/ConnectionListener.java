package ajnx.rpc;

/**
 * Receives the connector found for a URL.
 */
public interface ConnectionListener {

    public void onConnected(Connector connector);

}
