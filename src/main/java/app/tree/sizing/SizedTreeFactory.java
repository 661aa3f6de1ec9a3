/*
 * Builds a new size-limited walker for each tree it is asked for, so every tree starts with an
 * empty visited set and store.
 */
package app.tree.sizing;

import ajnx.context.VersionContext;

import nx.core.Addressable;
import nx.core.domain.Tree;
import nx.server.utils.Sizer;
import nx.sync.TreeFactory;

public class SizedTreeFactory implements TreeFactory {
  private final int sizeLimit;
  private final Sizer sizer;

  @Override
  public Tree<Addressable> createTree(Addressable root, VersionContext context) {
	  SizeLimitedTreeWalker walker = new SizeLimitedTreeWalker(sizeLimit, sizer, root, context);
	  return walker.build();
  }

  public SizedTreeFactory(int sizeLimit, Sizer sizer) {
    this.sizeLimit = sizeLimit;
    this.sizer = sizer;
  }
}
