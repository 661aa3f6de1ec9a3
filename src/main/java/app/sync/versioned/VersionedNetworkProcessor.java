/*
 * Evaluates network statements against a version context and hands the results to a SyncWorker for
 * committing. The constructor builds the worker from the store, the listenable and that same
 * context. CommitHandler reaches the worker through the package-visible processor field. Version
 * reads and writes go straight to the context.
 */
package app.sync.versioned;

import java.util.List;

import app.flags.Listenable;
import app.utils.Names;
import ajnx.context.VersionContext;
import app.versions.sync.VersionStore;
import nx.core.Addressable;
import nx.core.Core;
import nx.core.Network;
import nx.core.domain.Result;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.sync.CommitControl;
import nx.sync.SyncProcessor;
import nx.sync.grammars.CommitListener;
import nx.sync.grammars.ReferenceCallback;
import nx.sync.internal.syncworker.SyncWorker;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;

public class VersionedNetworkProcessor implements SyncProcessor {

	private final VersionContext versionContext;
	final SyncWorker processor;

	@Override
	public <GPResult extends Result<?>, GPNetwork extends Network> void commit(
			final AbstractNetworkStatement<GPResult, GPNetwork> statement,
			final CommitListener callback) {

		// The caller's listener receives the outcome of the commit; nothing is returned here.
		processor.commit(versionContext.evaluate(statement), callback);
	}

	@Override
	public <GPResult, GPNetwork extends Network> GPResult execute(
			final AbstractNetworkStatement<GPResult, GPNetwork> statement) {
		// Evaluated right away. Only Result values are committed; any other value is returned with
		// no commit.
		final Object result = versionContext.evaluate(statement);

		if (result instanceof Result) {
			// The result is returned without waiting for the commit. A later commit failure is
			// thrown from CommitCallback and is not reported to this caller.
			processor.commit((Result) result, new CommitCallback(this, statement));

		}
		return (GPResult) result;
	}

	public VersionedNetworkProcessor(
			VersionContext versionContext,
			VersionStore store,
			Listenable callback) {
		super();
		this.versionContext = versionContext;

		this.processor = new SyncWorker(store, callback, versionContext);
	}

	@Override
	public List<ChainedVersionData> readVersions(
			Addressable availableAt,
			Reference<?> from,
			Reference<?> to) {

		return versionContext.readVersions(availableAt, from, to);
	}

	@Override
	public List<ChainedVersionData> readVersionsBetween(
			Addressable availableAt,
			ChainedVersionData startingFrom,
			ChainedVersionData endingAt) {

		return versionContext.readVersionsBetween(availableAt, startingFrom, endingAt);
	}

	@Override
	public ChainedVersionData readVersion(Addressable nid) {

		return versionContext.readVersion(nid);
	}

	@Override
	public void writeVersion(Addressable nid, ChainedVersion chainedVersion) {

		versionContext.writeVersion(nid, chainedVersion);

	}

	@Override
	public void commitReference(
			Reference<?> reference,
			ReferenceCallback destination) {

		// The reference is committed as a link built from the name that Names derives from its
		// URI.
		processor.commitReference(
				Core.link(Names.nameOf(reference.getUri())),
				destination);

	}

	@Override
	public CommitControl createCommitHandler() {

		// Each call makes a new handler, but every handler works on this processor's one worker.
		return new CommitHandler(this);
	}

	@Override
	public boolean isVersioned(Result<?> result) {

		return versionContext.isVersioned(result);
	}

	@Override
	public boolean hasVersion(Addressable nid) {
		return versionContext.hasVersion(nid);
	}

}
