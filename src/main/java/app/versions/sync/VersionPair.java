/*
 * Joins a chained version with its relative version; VersionStore.storeAll takes a list of these.
 */
package app.versions.sync;

import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public interface VersionPair {

	public ChainedVersionData chainedVersion();

	public RelativeVersionData relativeVersion();

}
