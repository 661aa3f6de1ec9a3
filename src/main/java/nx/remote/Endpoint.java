package nx.remote;

/**
 * Where a client sends its message batches: a server pipeline, called directly or over RPC.
 */
public interface Endpoint extends RemoteChannel {

}
