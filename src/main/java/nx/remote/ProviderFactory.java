package nx.remote;

/**
 * Provides the connection that serves the messages a handler does not take.
 */
public interface ProviderFactory {

    public RemoteConnection create();

}
