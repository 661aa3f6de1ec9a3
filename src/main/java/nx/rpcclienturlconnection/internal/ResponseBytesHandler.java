/*
 * Receives the raw reply for one send and gives it to the connection's ResponseDecoder. The
 * decoded result reaches the caller's callback through DecodedResponseHandler, while a transport
 * error goes to onFailure without decoding.
 */
package nx.rpcclienturlconnection.internal;

import ajnx.callbacks.ResponseCallback;
import ajnx.rpc.ResponseBytesListener;

class ResponseBytesHandler implements ResponseBytesListener {

    final ResponseCallback callback;

    final UrlRpcConnection   connection;

    @Override
    public void onBytes(final byte[] responseData) {

        connection.responseDecoder.decodeResponse(responseData, new DecodedResponseHandler(this));
    }

    ResponseBytesHandler(final UrlRpcConnection connection, final ResponseCallback callback) {
        super();
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public void onError(final Throwable throwable) {
        callback.onFailure(throwable);
    }
}
