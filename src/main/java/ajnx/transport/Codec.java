package ajnx.transport;

/**
 * Turns what a connection sends or receives into bytes and back.
 */
public interface Codec {

    public byte[] encode(Object object);

    public Object decode(byte[] bytes);

}
