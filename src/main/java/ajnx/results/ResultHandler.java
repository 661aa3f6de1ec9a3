package ajnx.results;

/**
 * Told when the changes of a context were committed, or why they were not.
 */
public interface ResultHandler {

    public void onResult();

    public void onFailure(Throwable t);

}
