package nx.sync.grammars;

import app.versions.sync.ResolveListener;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.nodes.v01.VersionedNode;

/**
 * Resolves the node a post goes to: a found node completes with its head version, a reference
 * that resolves to no node does not exist.
 */
public abstract class SynchronizationHandler implements ResolveListener<Addressable> {

    public abstract void onPostComplete(Object versionData, SynchronizationResult result);

    public abstract void onPostNotExist(Reference<?> reference);

    @Override
    public void onNode(final TreeNode<VersionedNode> node) {
        onPostComplete(node.value().version(), new SynchronizationResult(node));
    }

    @Override
    public void onReference(final Reference<?> reference) {
        onPostNotExist(reference);
    }

}
