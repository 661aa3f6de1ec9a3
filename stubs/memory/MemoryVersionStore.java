/*
 * Stand-in for the version store a caller hands to the server pipeline (RemoteFactory): keeps each
 * node's chain of versions and its ordered children in memory, and is the versioned network that
 * trees are built from and statements are evaluated on.
 */
package memory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ajnx.context.VersionContext;
import app.versions.sync.ConflictListener;
import app.versions.sync.ProgressListener;
import app.versions.sync.ResolveListener;
import app.versions.sync.VersionListener;
import app.versions.sync.VersionPair;
import app.versions.sync.VersionStore;
import app.versions.sync.VersionSyncListener;
import nx.core.Addressable;
import nx.core.domain.Result;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.statements.IsModifying;
import nx.core.decorators.v01.AddressableValue;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.core.utils.lighttree.ValueNode;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.VersionConflictType;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class MemoryVersionStore implements VersionStore, VersionContext {

    private final Map<String, List<ChainedVersionData>> chains = new HashMap<String, List<ChainedVersionData>>();

    private final Map<String, List<String>> children = new HashMap<String, List<String>>();

    private List<ChainedVersionData> chain(final String uri) {
        return chains.computeIfAbsent(uri, u -> new ArrayList<ChainedVersionData>());
    }

    /**
     * Why the version cannot follow a chain of the given size, or null if it can.
     */
    private static ValidationMessage invalid(final ChainedVersionData version, final RelativeVersionData relative,
            final int size) {
        if (version.getIndex() > size) {
            return new ValidationMessage("Version [" + version.getIndex() + "] of [" + version.getUri()
                    + "] does not follow the [" + size + "] stored versions.");
        }
        final String parent = relative.getParent().getUri();
        if (!version.getUri().startsWith(parent) || version.getUri().equals(parent)) {
            return new ValidationMessage("[" + version.getUri() + "] is not a child of [" + parent + "].");
        }
        return null;
    }

    private boolean isStored(final ChainedVersionData version) {
        final List<ChainedVersionData> chain = chain(version.getUri());
        return version.getIndex() < chain.size() && chain.get(version.getIndex()).equals(version);
    }

    @Override
    public synchronized void storeVersion(final ChainedVersionData version, final RelativeVersionData relative,
            final VersionListener callback) {
        final List<ChainedVersionData> chain = chain(version.getUri());
        if (isStored(version)) {
            callback.onDone();
            return;
        }
        if (version.getIndex() < chain.size()) {
            callback.onVersionMoved(version.reference(), chain.size() - version.getIndex(),
                    chain.get(chain.size() - 1).reference());
            return;
        }
        final ValidationMessage invalid = invalid(version, relative, chain.size());
        if (invalid != null) {
            callback.onValidationFailed(version, invalid);
            return;
        }
        chain.add(version);
        if (chain.size() == 1) {
            final List<String> siblings = children.computeIfAbsent(relative.getParent().getUri(),
                    p -> new ArrayList<String>());
            siblings.add(Math.max(0, siblings.size() - relative.getOffset()), version.getUri());
        }
        callback.onCommitted();
    }

    /**
     * Checks the batch as if its versions were stored in order.
     */
    @Override
    public synchronized void storeAll(final List<? extends VersionPair> versions, final ConflictListener callback) {
        final Map<String, Integer> sizes = new HashMap<String, Integer>();
        for (int i = 0; i < versions.size(); i++) {
            final ChainedVersionData version = versions.get(i).chainedVersion();
            if (isStored(version)) {
                continue;
            }
            final int size = sizes.getOrDefault(version.getUri(), chain(version.getUri()).size());
            if (version.getIndex() < size) {
                callback.onConflict(i, VersionConflictType.MOVED);
                return;
            }
            final ValidationMessage invalid = invalid(version, versions.get(i).relativeVersion(), size);
            if (invalid != null) {
                callback.onInvalid(i, version, invalid);
                return;
            }
            sizes.put(version.getUri(), size + 1);
        }
        callback.onConflictsResolved();
    }

    /**
     * The versions after current (all, if current is null) with the node's tree, or onSyncDone if
     * there are none.
     */
    @Override
    public synchronized void findVersion(final Addressable localNid, final Reference<ChainedVersionData> current,
            final VersionSyncListener callback) {
        final List<ChainedVersionData> chain = chains.get(localNid.getUri());
        if (chain == null || chain.isEmpty()) {
            callback.onError(new Exception("No versions stored for [" + localNid.getUri() + "]"));
            return;
        }
        final int from = current == null ? 0
                : Integer.parseInt(current.getUri().substring(current.getUri().lastIndexOf('#') + 1)) + 1;
        if (from >= chain.size()) {
            callback.onSyncDone();
            return;
        }
        final List<TreeNode<VersionedNode>> trees = new ArrayList<TreeNode<VersionedNode>>();
        trees.add(tree(localNid.getUri()));
        callback.onVersionsSynced(new ArrayList<ChainedVersionData>(chain.subList(from, chain.size())), trees);
    }

    /**
     * Clears the versions from indexToReturn on, so the one before it is the node's version again,
     * and reports how many were cleared.
     */
    @Override
    public synchronized void findVersionAt(final Addressable localNid, final int indexToReturn,
            final ProgressListener listener) {
        final List<ChainedVersionData> chain = chain(localNid.getUri());
        if (indexToReturn < 1 || indexToReturn > chain.size()) {
            listener.onError(new IndexOutOfBoundsException("Cannot return [" + localNid.getUri()
                    + "] to version [" + indexToReturn + "] of [" + chain.size() + "]"));
            return;
        }
        final int removed = chain.size() - indexToReturn;
        chain.subList(indexToReturn, chain.size()).clear();
        listener.onProgress(removed);
    }

    @Override
    public synchronized <GPType extends Addressable> void resolve(final Reference<GPType> from,
            final ResolveListener<Addressable> listener) {
        final List<ChainedVersionData> chain = chains.get(from.getUri());
        if (chain == null || chain.isEmpty()) {
            listener.onReference(from);
            return;
        }
        listener.onNode(tree(from.getUri()));
    }

    /**
     * The node's head version with the trees of its children, in order.
     */
    private TreeNode<VersionedNode> tree(final String uri) {
        final List<ChainedVersionData> chain = chains.get(uri);
        final ChainedVersionData head = chain.get(chain.size() - 1);
        final TreeNode<VersionedNode> node = new ValueNode<VersionedNode>(
                new VersionedNode(new AddressableValue(uri, head.getValue()), head));
        for (final String child : children.getOrDefault(uri, new ArrayList<String>())) {
            if (!chain(child).isEmpty()) {
                node.add(tree(child));
            }
        }
        return node;
    }

    @Override
    public synchronized boolean isVisible(final Addressable node) {
        return !chain(node.getUri()).isEmpty();
    }

    @Override
    public synchronized List<String> slotNames(final Addressable node) {
        return new ArrayList<String>(children.getOrDefault(node.getUri(), new ArrayList<String>()));
    }

    /**
     * The head value of the node at the address, standing at that address.
     */
    @Override
    public synchronized Object slotValue(final String name) {
        final List<ChainedVersionData> chain = chain(name);
        return chain.isEmpty() ? null : new AddressableValue(name, chain.get(chain.size() - 1).getValue());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T evaluate(final Object statement) {
        if (statement instanceof IsModifying) {
            return (T) ((IsModifying<?>) statement).modify(this);
        }
        return ((AbstractNetworkStatement<T, VersionContext>) statement).evaluate(this);
    }

    private static int indexOf(final Reference<?> version) {
        return Integer.parseInt(version.getUri().substring(version.getUri().lastIndexOf('#') + 1));
    }

    @Override
    public synchronized List<ChainedVersionData> readVersions(final Addressable availableAt, final Reference<?> from,
            final Reference<?> to) {
        final List<ChainedVersionData> chain = chain(availableAt.getUri());
        return new ArrayList<ChainedVersionData>(chain.subList(indexOf(from) + 1, Math.min(indexOf(to) + 1, chain.size())));
    }

    @Override
    public synchronized List<ChainedVersionData> readVersionsBetween(final Addressable availableAt,
            final ChainedVersionData startingFrom, final ChainedVersionData endingAt) {
        return readVersions(availableAt, startingFrom.reference(), endingAt.reference());
    }

    @Override
    public synchronized ChainedVersionData readVersion(final Addressable nid) {
        final List<ChainedVersionData> chain = chain(nid.getUri());
        return chain.isEmpty() ? null : chain.get(chain.size() - 1);
    }

    /**
     * Keeps the version at its index of the node's chain: the next one is appended, a known one
     * replaced.
     */
    @Override
    public synchronized void writeVersion(final Addressable nid, final ChainedVersion chainedVersion) {
        final ChainedVersionData version = (ChainedVersionData) chainedVersion;
        final List<ChainedVersionData> chain = chain(nid.getUri());
        if (version.getIndex() < chain.size()) {
            chain.set(version.getIndex(), version);
        } else {
            chain.add(version);
        }
    }

    @Override
    public synchronized boolean isVersioned(final Result<?> result) {
        return hasVersion(result);
    }

    @Override
    public synchronized boolean hasVersion(final Addressable node) {
        return !chain(node.getUri()).isEmpty();
    }

}
