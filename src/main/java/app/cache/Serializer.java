/*
 * Writes an object to a stream and reads one back; ObjectSerializer implements it with Java
 * serialization.
 */
package app.cache;

import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer {

    public boolean write(Object o, OutputStream os);

    public Object read(InputStream is);
}
