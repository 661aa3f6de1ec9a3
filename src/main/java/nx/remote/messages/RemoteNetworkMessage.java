package nx.remote.messages;

import ajnx.response.ResponseListener;
import app.versions.sync.VersionStore;
import nx.core.nodes.v01.Reference;

/**
 * A message about one node of the network; its target gives the node's URI and realm. The server
 * executes it against its version store and answers through the listener.
 */
public abstract class RemoteNetworkMessage implements RemoteMessage {

    private static final long serialVersionUID = 1L;

    public abstract Reference<?> getTarget();

    public abstract void execute(VersionStore store, ResponseListener<RemoteResponse> callback);

    /**
     * Whether a response to this message may be kept and served again; none may unless a message
     * says so.
     */
    public boolean isCacheable() {
        return false;
    }

}
