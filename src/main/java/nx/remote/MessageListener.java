package nx.remote;

/**
 * Told of each batch a connection sent, or failed to send.
 */
public interface MessageListener {

    public void onSent(Object target);

    public void onFailure(Object target, Throwable error, ErrorContext context);

}
