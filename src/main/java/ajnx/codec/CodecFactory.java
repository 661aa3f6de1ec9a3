/*
 * Builds a codec whose encode and decode both go through one serializer, from object to byte array
 * and back.
 */
package ajnx.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import ajnx.transport.Codec;
import app.serial.ObjectSerializer;

public class CodecFactory {

    /**
     * A codec of Java serialization.
     */
    public static Codec create() {
        // There is one serializer per codec, shared by both directions.
        final ObjectSerializer serializer = new ObjectSerializer();
        return new Codec() {

            @Override
            public byte[] encode(final Object object) {
                // Each encode writes to a fresh buffer, so the array holds only this object's
                // bytes.
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                serializer.write(object, bytes);
                return bytes.toByteArray();
            }

            @Override
            public Object decode(final byte[] bytes) {
                return serializer.read(new ByteArrayInputStream(bytes));
            }
        };
    }

}
