package ajnx.transport;

/**
 * Which objects may travel over a connection.
 */
public interface TypeFilter {

    public boolean accepts(Object o);

}
