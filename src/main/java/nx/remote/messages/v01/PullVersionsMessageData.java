/*
 * Requests the versions of a node after a given version, authorized by a token. execute asks the
 * store to find the version and leaves the reply to a PullVersionsCallback holding a fresh v02
 * response. Equality and hashing go by the superclass, the node's URI and the current reference,
 * so two requests for the same URI and the same position match.
 */
package nx.remote.messages.v01;

import java.util.Objects;

import ajnx.response.ResponseListener;
import app.versions.sync.VersionStore;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v02.PullVersionsResponseData;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Asks for the versions of a node after the current one (all of them if current is null).
 */
public class PullVersionsMessageData extends AuthorizedRemoteNetworkMessage {

    private static final long serialVersionUID = 1L;

    public final Addressable forNode;

    public final Reference<ChainedVersionData> current;

    public PullVersionsMessageData(final Addressable forNode, final Reference<ChainedVersionData> current,
            final String token) {
        super(token);
        this.forNode = forNode;
        this.current = current;
    }

    @Override
    public Reference<?> getTarget() {
        return new Reference<Object>(forNode.getUri());
    }

    @Override
    public void execute(final VersionStore store, final ResponseListener<RemoteResponse> callback) {
        store.findVersion(forNode, current,
                new PullVersionsCallback(this, new PullVersionsResponseData(), callback, this));
    }

    @Override
    public int hashCode() {
        // Hashes the URI rather than the node object, matching equals, so equal requests hash
        // alike.
        return Objects.hash(super.hashCode(), forNode.getUri(), current);
    }

    @Override
    public boolean equals(final Object obj) {
        // Comparing getClass keeps instances of subclasses from matching this class.
        if (!super.equals(obj) || getClass() != obj.getClass()) {
            return false;
        }
        final PullVersionsMessageData other = (PullVersionsMessageData) obj;
        return forNode.getUri().equals(other.forNode.getUri()) && Objects.equals(current, other.current);
    }

    @Override
    public String toString() {
        // Prints the node's URI and leaves out the token.
        return "PullVersionsMessageData [forNode=" + forNode.getUri() + ", current=" + current + "]";
    }

}
