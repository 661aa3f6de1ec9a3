/*
 * Static helpers for trees that pair nodes with version data. buildVersionTree walks a node tree
 * depth-first and attaches version data to every node. visit walks such a tree and writes each
 * node's version into a context, skipping pruned subtrees. checkStatements makes sure each
 * statement yields a result in a version context.
 */
package app.sync.versioned;

import java.util.List;

import ajnx.util.Validation;
import ajnx.context.VersionContext;
import ajnx.versions.VersionDataFactory;
import nx.core.Addressable;
import nx.core.Addressables;
import nx.core.Core;
import nx.core.domain.Entity;
import nx.core.domain.Result;
import nx.core.domain.Tree;
import nx.core.statements.IsModifying;
import nx.core.utils.lighttree.TreeNode;
import nx.core.utils.lighttree.ValueNode;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.InitialVersionData;
import nx.versions.nodes.v01.UndefinedVersionData;

public class VersionTrees {

	public final static void visit(TreeNode<VersionedNode> in, VersionContext store) {
		// When the node's query evaluates to true in the store, the node and its whole subtree are
		// skipped.
		if ((Boolean) Core.queries().forNode(in.value().node()).build().evaluate(store)) {
			return;
		}

		store.writeVersion(in.value().node(), in.value().version());

		for (final TreeNode<VersionedNode> child : in.children()) {
			visit(child, store);
		}

	}

	public final static void checkStatements(
			VersionContext version,
			List<IsModifying<Entity>> statements) {

		// Statements are evaluated in list order, so the earlier ones have already run when a
		// later null result is rejected.
		for (final IsModifying<Entity> statement : statements) {
			final Result result = version.evaluate(statement);
			Validation.check(result != null, "Statement [%s] cannot be processed on versioned network", statement);
		}
	}

	public final static <GPType> TreeNode<VersionedNode> buildVersionTree(
			Tree<GPType> provider, VersionContext version, boolean initial) {

		final TreeNode<VersionedNode> result;

		{
			final Addressable nid;
			// A value that is already addressable is used as is; any other value is resolved
			// against the tree's context.
			if (provider.value() instanceof Addressable) {
				nid = (Addressable) provider.value();
			} else {
				nid = Addressables.of(provider.value()).in(provider.context());
			}

			ChainedVersionData thisVersionData;
			// Example: with initial false and no stored version, readVersion returns null and the
			// node gets UndefinedVersionData. With initial true, the store is not read and
			// InitialVersionData is used.
			if (!initial) {
				thisVersionData = version.readVersion(nid);
				if (thisVersionData == null) {
					thisVersionData = new UndefinedVersionData(Core.reference(nid));
				}
			} else {
				thisVersionData = new InitialVersionData(Core.reference(nid));
			}

			final ChainedVersionData finalVersionData;

			// Unversioned nodes always get undefined version data, which overrides both cases
			// above.
			if (Addressables.isUnversioned(nid)) {
				finalVersionData = new UndefinedVersionData(Core.reference(nid));
			} else {
				finalVersionData = thisVersionData;
			}

			result = new ValueNode(new VersionedNode(
					nid,
					VersionDataFactory.create(finalVersionData)));

			for (final Object childRef : Core.children().of(provider)) {
				final Addressable childRefNid;
				if (!(childRef instanceof Addressable)) {
					childRefNid = Addressables.of(childRef).in(provider.context());
				} else {
					childRefNid = (Addressable) childRef;
				}

				final Tree<?> childProvider =
						Core.trees().forNode(childRefNid).in(provider.context());

				// The same initial flag is passed down, so the whole tree is built either as
				// initial or from stored versions.
				final TreeNode<VersionedNode> child =
						buildVersionTree(childProvider, version, initial);

				result.add(child);

			}

		}
		return result;
	}

	public final static <GPType> TreeNode<VersionedNode> buildVersionTree(
			Tree<GPType> provider, VersionContext version) {

		// Defaults to reading stored versions instead of marking nodes as initial.
		return buildVersionTree(provider, version, false);
	}

}
