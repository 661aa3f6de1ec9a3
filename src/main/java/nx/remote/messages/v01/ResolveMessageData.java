/*
 * A serializable request naming one node to resolve. When executed against a VersionStore, it
 * starts the lookup with a fresh ResolveCallback and response object, so the answer arrives later
 * through the given listener rather than as a return value. Equality and hashing build on the
 * inherited state plus the node reference.
 */
package nx.remote.messages.v01;

import app.versions.sync.VersionStore;

import ajnx.response.ResponseListener;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.RemoteResponse;

/**
 * Message asking the remote side to resolve a node.
 */
public class ResolveMessageData extends AuthorizedRemoteNetworkMessage {
	public ResolveMessageData(Reference<? extends Addressable> node, String token) {
		super(token);
		this.node = node;
	}

	private static final long serialVersionUID = 1L;

	public Reference<? extends Addressable> node;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void execute(VersionStore store, ResponseListener<RemoteResponse> callback) {
		// Resolve
		store.resolve(node, new ResolveCallback(this, new ResolveResponseData(), callback));
	}

	/**
	 * Leaves node null; hashCode, equals and toString all tolerate that.
	 */
	@Deprecated
	public ResolveMessageData() {
		super();
	}

	@Override
	public Reference<?> getTarget() {
		return node;
	}

	@Override
	public boolean isCacheable() {
		// Always reports false, so callers that consult this flag treat every resolve request as
		// not cacheable.
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((node == null) ? 0 : node.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		ResolveMessageData other = (ResolveMessageData) obj;
		if (node == null) {
			if (other.node != null)
				return false;
		} else if (!node.equals(other.node))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ResolveMessageData [node=" + node + ", token=" + token + "]";
	}
}
