/*
 * Listener for VersionStore.storeVersion. It is told when a version moves from an old reference to
 * a new one at an index, when validation fails, on commit, on completion or on error.
 */
package app.versions.sync;

import app.listeners.Listener;
import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.versions.nodes.v01.ChainedVersionData;

public interface VersionListener extends Listener {

	public void onVersionMoved(
			Reference<ChainedVersionData> old,
			int index,
			Reference<ChainedVersionData> current);

	public void onValidationFailed(
			ChainedVersionData current,
			ValidationMessage invalidationMessage);

	public void onCommitted();

	public void onDone();

	@Override
	public void onError(Throwable error);

}
