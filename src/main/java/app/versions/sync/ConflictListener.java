/*
 * Receives the outcome of storing a list of versions: a conflict or an invalid version, each
 * reported with an index, or notice that conflicts were resolved.
 */
package app.versions.sync;

import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.VersionConflictType;
import nx.versions.nodes.v01.ChainedVersionData;

public interface ConflictListener {

	public void onConflictsResolved();

	public void onConflict(int index, VersionConflictType conflict);

	public void onInvalid(
			int index,
			ChainedVersionData current,
			ValidationMessage invalidationMessage);

}
