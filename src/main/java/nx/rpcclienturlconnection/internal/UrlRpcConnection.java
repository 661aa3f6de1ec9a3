/*
 * A RemoteConnection to one server URL over a Connector. send encodes the messages into one
 * request body and passes it with the URL to the connector; ResponseBytesHandler then decodes the
 * reply for the caller. close is handed to the connector.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import ajnx.rpc.Connector;
import de.mxro.server.CompletionCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

public class UrlRpcConnection implements RemoteConnection {

    private final String                    serverUrl;

    private final Connector      connector;

    private final RequestEncoder    requestEncoder;

    /**
     * Package-visible because ResponseBytesHandler reads it to decode this connection's replies.
     */
    final ResponseDecoder   responseDecoder;

    @Override
    public void send(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
        // Encoding happens before the connector call, so an encoding failure throws from send and
        // nothing is sent.
        final byte[] encodedData = requestEncoder.encodeRequest(messages);

        this.connector.send(serverUrl, encodedData, new ResponseBytesHandler(this, callback));
    }

    @Override
    public void close(final CompletionCallback callback) {
        connector.close(callback);
    }

    public UrlRpcConnection(final String serverUrl, final Connector connector, final RequestEncoder requestEncoder,
            final ResponseDecoder responseDecoder) {
        super();
        this.serverUrl = serverUrl;
        this.connector = connector;
        this.requestEncoder = requestEncoder;
        this.responseDecoder = responseDecoder;
    }

}
