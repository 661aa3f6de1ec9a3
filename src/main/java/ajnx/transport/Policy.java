package ajnx.transport;

/**
 * How a connection treats its batches; the default sends each batch once.
 */
public enum Policy {
    DEFAULT
}
