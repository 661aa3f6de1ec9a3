/*
 * Asynchronous store of node versions. No operation returns a value; each reports through the
 * listener type it takes. The operations store one version or a list of pairs, find a version by
 * reference or by index, and resolve a reference to its node.
 */
package app.versions.sync;

import java.util.List;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public interface VersionStore {

	public void storeVersion(
			ChainedVersionData version,
			RelativeVersionData relative,
			VersionListener callback);

	public void storeAll(List<? extends VersionPair> versions, ConflictListener callback);

	public void findVersion(
			Addressable localNid,
			Reference<ChainedVersionData> current,
			VersionSyncListener callback);

	public void findVersionAt(
			Addressable localNid,
			int indexToReturn,
			ProgressListener listener);

	/**
	 * Retrieve the node that is being referenced.
	 */
	public <GPType extends Addressable> void resolve(
			Reference<GPType> from,
			ResolveListener<Addressable> listener);

}
