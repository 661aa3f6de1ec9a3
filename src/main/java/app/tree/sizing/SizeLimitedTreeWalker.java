/*
 * Copies a node graph into a new tree, depth first from the root, and stops linking children once
 * a size budget is spent. Each node is handled once, by URI. Nodes not visible in the context are
 * skipped. Every slot gets initialized. Children under the root's URI are linked and walked while
 * they fit. The visited set persists, so a second build call adds nothing.
 */
package app.tree.sizing;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ajnx.context.VersionContext;

import nx.core.Addressable;
import nx.core.AddressableFactory;
import nx.core.NodeStore;
import nx.core.Queries;
import nx.core.domain.Tree;
import nx.server.utils.Sizer;

/**
 * Builds a tree from a given root while attempting to stay under a max size
 * limit.
 */
public class SizeLimitedTreeWalker {

	private final int sizeLimit;
	private final Sizer sizer;
	private final Addressable root;
	private final VersionContext context;
	final NodeStore store;
	final Tree<Addressable> tree;
	private final String prefix;
	private final Set<String> visited;

	public SizeLimitedTreeWalker(int sizeLimit, Sizer sizer, Addressable root,
			VersionContext context) {
		this.sizeLimit = sizeLimit;
		this.sizer = sizer;
		this.root = root;
		this.context = context;
		store = Queries.newStore();
		tree = new Tree<Addressable>(store, root, context);
		prefix = root.getUri();
		visited = new HashSet<String>();
	}

	/**
	 * Attempts to build the tree, but stops adding nodes once it's (roughly)
	 * sufficient in size.
	 */
	public Tree<Addressable> build() {
		measure(sizer.sizeOf(root), root);
		return tree;
	}

	private int measure(int sizeUsed, Addressable current) {
		{
			// a node reached twice is counted only once
			if (visited.contains(current.getUri())) {
				return 0;
			}

			visited.add(current.getUri());
		}
		// A node that is not visible adds no size but stays marked as visited.
		if (!(Boolean) Queries.visible().of(current).get().eval(context)) {
			return 0;
		}

		int namesSize = 0;

		List<String> nameList = (List<String>) Queries.slotNames().of(current).eval(context);
		for (String name : nameList) {
			namesSize += name.length();
			Queries.initSlot(Queries.slot(name)).of(
					current).applyTo(store);
		}

		for (String name : nameList) {
			if (name.startsWith(prefix)) {

				Object child = Queries.slotValue(Queries.slot(name)).eval(context);

				// Non-addressable values are always kept. An addressable child is skipped if the
				// names alone go over the limit, or if adding its size reaches the limit. With
				// limit 100, used 60 and names 30, a child of size 10 totals 100 and is skipped.
				if (child instanceof Addressable
						&& (sizeUsed + namesSize) > sizeLimit) {
					continue;
				}

				// Size of the child value
				int childSize = sizer.sizeOf(child);

				if ((child instanceof Addressable && (sizeUsed + namesSize + childSize) >= sizeLimit)) {
					continue;
				}

				int childStart = namesSize + childSize;

				{
					Addressable addressedChild = AddressableFactory.wrap(child).withAddress(
							name);
					Queries.linkSlot(Queries.slot(name)).of(addressedChild)
							.applyTo(store);
					// The child's whole subtree size is added, so later siblings are checked
					// against everything linked so far.
					namesSize = childStart + measure(sizeUsed + childStart, addressedChild);
				}
			}
		}

		return namesSize;
	}
}
