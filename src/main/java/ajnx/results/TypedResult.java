package ajnx.results;

/**
 * Receives the value of a node as its type.
 */
public interface TypedResult<Type> {

    public void onValue(Type value);

    public void onFailure(Throwable t);

}
