/*
 * Listener for findVersion that receives synced versions together with their node trees, and a
 * separate notice that syncing is done.
 */
package app.versions.sync;

import java.util.List;

import app.listeners.Listener;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

public interface VersionSyncListener extends Listener {

	public void onVersionsSynced(List<ChainedVersionData> versions, List<TreeNode<VersionedNode>> nodes);

	public void onSyncDone();

}
