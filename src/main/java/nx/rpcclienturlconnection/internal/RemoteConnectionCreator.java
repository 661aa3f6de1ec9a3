/*
 * Runs once the connector lookup for a URL succeeds. It wraps the connector in a UrlRpcConnection
 * with an encoder and decoder built from the provider's cache config, caches the result under the
 * URL and hands it to the waiting listener.
 */
package nx.rpcclienturlconnection.internal;

import ajnx.rpc.ConnectionListener;
import ajnx.rpc.Connector;
import nx.remote.NxRemote;
import nx.remote.RemoteConnection;

class RemoteConnectionCreator implements ConnectionListener {

    final String                      url;

    final RemoteConnectionListener   listener;

    final MessageRouter router;

    @Override
    public void onConnected(final Connector connector) {

        final RemoteConnection connection = NxRemote.createRemoteConnection(router.connectionProvider.connectorFactory(), new UrlRpcConnection(
                url, connector, new RequestEncoder(router.connectionProvider.cacheConfig()), new ResponseDecoder(
                        router.connectionProvider.cacheConfig())));

        // The test is strictly greater, so the map can reach limit + 1 entries. With a limit of 2,
        // the fourth new URL finds 3 entries, closes and clears them all, and leaves only itself.
        if (router.connections.size() > router.connectionProvider.connectionLimit()) {
            router.closeConnections(new ShutdownCallback(this));
            router.connections.clear();
        }

        router.connections.put(url, connection);

        listener.onConnected(connection);
    }

    RemoteConnectionCreator(final MessageRouter router, final String url, final RemoteConnectionListener listener) {
        super();
        this.router = router;
        this.url = url;
        this.listener = listener;
    }

}
