/*
 * Implements Serializer with Java object streams: write serializes one object graph and read
 * deserializes one. IO and class-lookup errors are rethrown wrapped in RuntimeException, so write
 * either returns true or throws.
 */
package app.serial;

import app.cache.Serializer;
import ajnx.util.Validation;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class ObjectSerializer implements Serializer {

    @Override
    public Object read(final InputStream is) {
        try {
            // Each call builds a new ObjectInputStream, which reads the stream header that a
            // matching write emitted through its own ObjectOutputStream.
            final ObjectInputStream ois = new ObjectInputStream(is);
            return ois.readObject();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        } catch (final ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean write(final Object o, final OutputStream os) {
        Validation.checkNotNull(o, "Cannot serialize object <null>.");

        try {
            final ObjectOutputStream objectStream = new ObjectOutputStream(os);
            objectStream.writeObject(o);
            return true;
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

}
