package nx.remote.messages;

import nx.core.nodes.v01.Reference;

/**
 * A message about one node of the network; its target gives the node's URI and realm.
 */
public abstract class RemoteNetworkMessage implements RemoteMessage {

    private static final long serialVersionUID = 1L;

    public abstract Reference<?> getTarget();

}
