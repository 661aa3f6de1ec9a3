/*
 * Requests that a node's versions be cleared from a given index, carrying the token the superclass
 * is built with. execute hands the lookup to the version store and leaves the reply to a
 * ClearVersionsCallback built from this message, a fresh response and the caller's listener.
 */
package nx.remote.messages.v01;

import ajnx.response.ResponseListener;
import app.versions.sync.VersionStore;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.RemoteResponse;

/**
 * Clears the versions of a node from indexToReturn on.
 */
public class ClearVersionsMessageData extends AuthorizedRemoteNetworkMessage {

    private static final long serialVersionUID = 1L;

    public final Addressable forNode;

    public final int indexToReturn;

    public ClearVersionsMessageData(final Addressable forNode, final int indexToReturn, final String token) {
        super(token);
        this.forNode = forNode;
        this.indexToReturn = indexToReturn;
    }

    @Override
    public Reference<?> getTarget() {
        // The target is addressed only by the node's URI, as an untyped reference.
        return new Reference<Object>(forNode.getUri());
    }

    @Override
    public void execute(final VersionStore store, final ResponseListener<RemoteResponse> callback) {
        store.findVersionAt(forNode, indexToReturn,
                new ClearVersionsCallback(this, new ClearVersionsResponseData(), callback));
    }

}
