/*
 * Builds a tree of addressable nodes from a root within a version context.
 */
package nx.sync;

import ajnx.context.VersionContext;
import nx.core.Addressable;
import nx.core.domain.Tree;

public interface TreeFactory {

    public Tree<Addressable> createTree(Addressable root, VersionContext context);

}
