package ajnx.rpc;

import nx.remote.RemoteConnection;

/**
 * A connection that routes each message to the servers responsible for it.
 */
public interface RemoteRouter extends RemoteConnection {

}
