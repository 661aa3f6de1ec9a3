/*
 * Reads one reply body: an int response code, then an int version that must equal the config's
 * version, then a serialized object whose meaning depends on the code. Code 200 carries a
 * Throwable, which goes to onError. Code 100 carries an RPCResponseList, whose responses go to
 * onResponse. Any other code is reported as an error, and so is an IOException raised while
 * reading.
 */
package nx.rpcclienturlconnection.internal;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import app.cache.CacheConfig;
import nx.rpcclient.messages.RPCResponseList;

public class ResponseDecoder {

    private final CacheConfig protocol;

    public void decodeResponse(final byte[] data, final ResponseListener callback) {
        try {

            final DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));

            final int responseCode = input.readInt();

            final int version = input.readInt();

            // A mismatch stops before the payload is read. The error text includes the whole body,
            // decoded as a String in the platform's default charset.
            if (version != protocol.getVersion()) {
                callback.onError(new IllegalStateException(
                        "Cannot interpret serialization format used by server ["
                                + version
                                + "]. This client only supports format ["
                                + protocol.getVersion() + "]\n  Received data: [" + new String(data) + "]"));
                return;
            }

            if (responseCode == 200) {
                // expecting exception
                final Object response = protocol.getSerializer().read(input);

                input.close();

                callback.onError((Throwable) response);
                return;
            } else if (responseCode == 100) {

                final Object response = protocol.getSerializer().read(input);

                input.close();

                // Any other object under code 100 is rejected, so onResponse is only reached with
                // a response list.
                if (!(response instanceof RPCResponseList)) {
                    callback.onError(new Exception("Invalid response type. Expected RPCResponse but was ["
                            + response.getClass() + "]"));
                    return;
                }

                callback.onResponse(((RPCResponseList) response).getResponses());

                return;
            } else {

                input.close();
                callback.onError(new Exception("Unknown response code received [" + responseCode + "]"));
                return;
            }
        } catch (final IOException e) {

            callback.onError(e);
            return;
        }
    }

    public ResponseDecoder(final CacheConfig protocol) {
        super();
        this.protocol = protocol;
    }

}
