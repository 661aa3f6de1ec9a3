/*
 * Evaluates network statements and keeps node versions in step with them. commit reports through a
 * CommitListener, while execute returns its result directly; the read methods fetch a node's
 * version or a list of versions between two points, and writeVersion records one.
 */
package nx.sync;

import java.util.List;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.domain.Result;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.sync.grammars.CommitListener;
import nx.sync.grammars.ReferenceCallback;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Evaluates statements on a versioned network and commits their results to its store.
 */
public interface SyncProcessor {

    public <GPResult extends Result<?>, GPNetwork extends Network> void commit(
            AbstractNetworkStatement<GPResult, GPNetwork> statement, CommitListener callback);

    public <GPResult, GPNetwork extends Network> GPResult execute(AbstractNetworkStatement<GPResult, GPNetwork> statement);

    /**
     * The bounds here are references, while readVersionsBetween takes version data.
     */
    public List<ChainedVersionData> readVersions(Addressable availableAt, Reference<?> from, Reference<?> to);

    public List<ChainedVersionData> readVersionsBetween(Addressable availableAt, ChainedVersionData startingFrom,
            ChainedVersionData endingAt);

    public ChainedVersionData readVersion(Addressable node);

    public void writeVersion(Addressable node, ChainedVersion chainedVersion);

    public void commitReference(Reference<?> reference, ReferenceCallback destination);

    /**
     * Gives the CommitControl through which commits are started, stopped and switched on or off.
     */
    public CommitControl createCommitHandler();

    public boolean isVersioned(Result<?> result);

    public boolean hasVersion(Addressable node);

}
