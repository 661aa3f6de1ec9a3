/*
 * Stand-in for the connection provider a caller hands to MessageRouter: connectors that post
 * each request with java.net.HttpURLConnection and read the reply bytes.
 */
package rpcstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import ajnx.rpc.ConnectionProvider;
import ajnx.rpc.Connector;
import ajnx.rpc.ConnectorLookup;
import ajnx.rpc.ResponseBytesListener;
import app.cache.CacheConfig;
import app.cache.CacheFactory;
import de.mxro.server.CompletionCallback;

public class UrlConnectionProvider implements ConnectionProvider {

    private final int connectionLimit;

    @Override
    public ConnectorLookup connectorLookup() {
        return (url, listener) -> listener.onConnected(new HttpConnector());
    }

    @Override
    public ThreadFactory connectorFactory() {
        return Executors.defaultThreadFactory();
    }

    @Override
    public CacheConfig cacheConfig() {
        return CacheFactory.create();
    }

    @Override
    public int connectionLimit() {
        return connectionLimit;
    }

    public UrlConnectionProvider(final int connectionLimit) {
        this.connectionLimit = connectionLimit;
    }

    /**
     * Posts the request and reads the whole reply; holds no open resources between sends.
     */
    public static class HttpConnector implements Connector {

        @Override
        public void send(final String url, final byte[] request, final ResponseBytesListener listener) {
            final byte[] reply;
            try {
                final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request);
                }
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(bytes);
                }
                reply = bytes.toByteArray();
            } catch (final IOException e) {
                listener.onError(e);
                return;
            }
            listener.onBytes(reply);
        }

        @Override
        public void close(final CompletionCallback callback) {
            callback.onSuccess();
        }
    }

}
