/*
 * Carries the tree node that SynchronizationHandler.onNode found, handed to onPostComplete along
 * with the node's version.
 */
package nx.sync.grammars;

import nx.core.utils.lighttree.TreeNode;
import nx.sync.nodes.v01.VersionedNode;

/**
 * The node tree a synchronization found.
 */
public class SynchronizationResult {

    public final TreeNode<VersionedNode> node;

    public SynchronizationResult(final TreeNode<VersionedNode> node) {
        super();
        this.node = node;
    }

}
