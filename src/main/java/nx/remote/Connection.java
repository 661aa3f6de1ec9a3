package nx.remote;

/**
 * A connection that works directly on a local store.
 */
public interface Connection extends RemoteConnection {

}
