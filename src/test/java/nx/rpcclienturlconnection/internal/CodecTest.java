/*
 * Checks the wire format that RequestEncoder writes and ResponseDecoder reads, with one serializer
 * from CacheFactory.create() used on both sides. Requests are read back field by field. Replies
 * are built by reply() as an int status code, an int format version and a serialized payload.
 * decode() then feeds them through the decoder into an Answer, which gives either the responses or
 * an error message. The tests cover the accepted case (code 100, version 1, a response list) and
 * each rejected case.
 */
package nx.rpcclienturlconnection.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.cache.CacheConfig;
import app.cache.CacheFactory;
import app.utils.Names;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.DummyMessageData;
import nx.remote.messages.v01.DummyResponseData;
import nx.rpcclient.messages.RPCResponseList;

class CodecTest {

    /**
     * One serializer source for the whole test, so the encoder, the decoder and the hand-built
     * byte arrays all agree on how payloads are encoded.
     */
    final CacheConfig protocol = CacheFactory.create();

    static DummyMessageData dummy(final String payload) {
        final DummyMessageData message = new DummyMessageData();
        message.payload = payload;
        return message;
    }

    static DummyResponseData echo(final Object payload) {
        final DummyResponseData response = new DummyResponseData();
        // The cast makes a non-String payload fail here with ClassCastException rather than later
        // in an assertion.
        response.payload = (String) payload;
        return response;
    }

    /**
     * Frame layout: bytes 0 to 3 hold the status code and bytes 4 to 7 the format version, both
     * big-endian, then the serialized payload follows; e.g. reply(300, 1, "x") starts 00 00 01 2C
     * 00 00 00 01.
     */
    byte[] reply(final int code, final int version, final Object payload) throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(code);
        out.writeInt(version);
        protocol.getSerializer().write(payload, out);
        out.flush();
        return bytes.toByteArray();
    }

    Answer decode(final byte[] data) {
        final Answer answer = new Answer();
        new ResponseDecoder(protocol).decodeResponse(data, answer);
        return answer;
    }

    @Test
    void encodedRequestCarriesVersionAndMessages() throws Exception {
        // The whole batch is encoded at once; the bytes are expected to be an int 1, then a byte
        // 1, then the serialized message list in the order given.
        final byte[] request = new RequestEncoder(protocol).encodeRequest(Names.<RemoteMessage> of(dummy("a"), dummy("b")));

        final DataInputStream in = new DataInputStream(new ByteArrayInputStream(request));
        assertEquals(1, in.readInt());
        assertEquals(1, in.readByte());
        final List<?> messages = (List<?>) protocol.getSerializer().read(in);
        // Checking the second element shows that list order survives the round trip, not just the
        // first entry.
        assertEquals("b", ((DummyMessageData) messages.get(1)).payload);
    }

    @Test
    void code100GivesTheResponses() throws Exception {
        final List<RemoteResponse> responses = decode(
                reply(100, 1, new RPCResponseList(Names.<RemoteResponse> of(echo("x"), echo("y"))))).responses();
        assertEquals("y", ((DummyResponseData) responses.get(1)).payload);
    }

    @Test
    void decoderErrors() throws Exception {
        // Code 200 carries a serialized exception; its message, not its type, becomes the error
        // text.
        assertEquals("server says no", decode(reply(200, 1, new IllegalStateException("server says no"))).error());
        assertEquals("Unknown response code received [300]", decode(reply(300, 1, "x")).error());
        // The version is checked even with the accepted code 100; version 2 is rejected and echoed
        // in brackets.
        assertTrue(decode(reply(100, 2, "x")).error().startsWith("Cannot interpret serialization format used by server [2]"));
        // Code and version are both valid here, so the error comes only from the payload not being
        // a response list.
        assertTrue(decode(reply(100, 1, "not a list")).error().startsWith("Invalid response type."));
    }

}
