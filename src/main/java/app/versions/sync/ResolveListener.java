/*
 * Listener for VersionStore.resolve; it is given either a resolved node tree or a reference.
 */
package app.versions.sync;

import app.listeners.Listener;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.nodes.v01.VersionedNode;

public interface ResolveListener<GType> extends Listener {

	public void onNode(TreeNode<VersionedNode> node);

	public void onReference(Reference<?> reference);

}
