package nx.remote;

/**
 * A connection offered as a service of the server pipeline.
 */
public interface RemoteService extends RemoteConnection {

}
