/*
 * Commit listener that execute uses for background commits. A successful commit is ignored.
 * Failures and authorization errors are rethrown as runtime exceptions from inside the listener
 * call; the authorization message names the statement and the description.
 */
package app.sync.versioned;

import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.sync.AuthorizationFailure;
import nx.sync.grammars.CommitListener;
import nx.versions.nodes.v01.ChainedVersionData;

class CommitCallback extends CommitListener {

	final VersionedNetworkProcessor owner;
	final AbstractNetworkStatement statement;

	@Override
	public void onFailure(Throwable error) {
		throw new RuntimeException(error);
	}

	@Override
	public void onUnauthorized(
			AuthorizationFailure error,
			String description) {
		throw new RuntimeException("Background exception while committing ["
				+ statement
				+ "]. Invalid authorization: ["
				+ description
				+ "]");

	}

	CommitCallback(
			VersionedNetworkProcessor owner,
			AbstractNetworkStatement statement) {
		super();
		this.owner = owner;
		this.statement = statement;
	}

	/**
	 * Nothing to do here: execute has already returned the evaluated result to its caller.
	 */
	@Override
	public void onCommitted(
			ChainedVersionData committed,
			Reference<ChainedVersionData> from) {

	}

}
