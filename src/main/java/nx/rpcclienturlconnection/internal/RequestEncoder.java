/*
 * Serializes a message list into one request body. The body holds an int marker, then the version
 * from the cache config written as one byte, then the request from RpcRequestFactory written by
 * the config's serializer.
 */
package nx.rpcclienturlconnection.internal;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

import ajnx.requests.RpcRequestFactory;
import app.cache.CacheConfig;
import nx.remote.messages.RemoteMessage;

/**
 * Creates requests using the protocol specification.
 * 
 */
public class RequestEncoder {

    private final CacheConfig  protocol;

    public byte[] encodeRequest(List<RemoteMessage> messages) {

        try {


            // Declared outside the inner try so that the finally block can close the stream when
            // writing fails.
            DataOutputStream out = null;

            try {

                final ByteArrayOutputStream byteStream = new ByteArrayOutputStream(2048);

                out = new DataOutputStream(byteStream);

                out.writeInt(1); // request

                out.writeByte(protocol.getVersion());

                protocol.getSerializer().write(RpcRequestFactory.create(messages), out);

                return byteStream.toByteArray();

            } finally {
                if (out != null)
                    out.close();
            }

        } catch (Exception e) {
            // Every exception is rethrown unchecked, so UrlRpcConnection.send throws instead of
            // calling back.
            throw new RuntimeException(e);
        }

    }

    public RequestEncoder(CacheConfig protocol) {
        super();
        this.protocol = protocol;
    }

}
