package ajnx.client;

/**
 * A data listener that is also told when the context is closed.
 */
public interface ServiceListener extends DataListener {

    public void onClosed();

}
