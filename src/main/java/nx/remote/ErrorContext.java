package nx.remote;

/**
 * Where a failure came from.
 */
public class ErrorContext {

    public final Object source;

    public ErrorContext(final Object source) {
        super();
        this.source = source;
    }

}
