package ajnx.results;

/**
 * Receives what happens in the context of a query, until the context is closed.
 */
public interface QueryResult extends RequestResult {

    public void onClosed();

}
