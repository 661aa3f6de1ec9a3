package nx.sync;

/**
 * Changes a value on its way.
 */
public interface Transformation {

    public Object apply(Object value);

}
