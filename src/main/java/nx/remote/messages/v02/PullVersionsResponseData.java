/*
 * Carries the result of a remote version pull and replays it through a VersionSyncListener on the
 * receiving side. dispatch checks isFail first, then isSuccess, then isUnchanged, so a failure
 * wins over any other flag and a response with no flag set throws IllegalStateException. Equality,
 * hashing and toString cover the flags, newVersions, unchangedNodeIds and reportedError, but not
 * resolvedChildren.
 */
package nx.remote.messages.v02;

import app.listeners.Listener;
import app.versions.sync.VersionSyncListener;
import one.core.utils.Checks;

import java.util.ArrayList;
import java.util.List;

import nx.core.utils.lighttree.TreeNode;
import nx.remote.messages.AuthorizedRemoteResponse;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

public class PullVersionsResponseData implements AuthorizedRemoteResponse {
	private static final long serialVersionUID = 1L;
	
	public boolean isReceived = false;
	public boolean isFail = false;
	public boolean isSuccess = false;
	public boolean isUnchanged = false;
	
	public List<ChainedVersionData> newVersions;
	/**
	 * Child trees loaded alongside the new versions; may be null, in which case dispatch
	 * substitutes an empty list. Two responses that differ only here compare equal.
	 */
	public List<TreeNode<VersionedNode>> resolvedChildren;
	/**
	 * Ids of nodes the pull found unchanged; dispatch does not pass them to onSyncDone, so they
	 * are visible only on the object itself.
	 */
	public List<String> unchangedNodeIds;
	public Throwable reportedError;
	@Override
	public boolean isFailed() {
		return isFail;
	}
	@Override
	public Throwable getReportedError() {
		return reportedError;
	}
	@Override
	public void dispatch(Listener listener) {
		// The listener type is checked before the cast.
		Checks.check(listener instanceof VersionSyncListener);
		VersionSyncListener syncListener = (VersionSyncListener) listener;
		if(isFail){
			syncListener.onError(reportedError);
		}else if(isSuccess){
			// A null resolvedChildren becomes an empty list of capacity zero, so the listener
			// always receives a non-null list; newVersions is passed through as stored.
			List<TreeNode<VersionedNode>> children = resolvedChildren==null? new ArrayList<>(0):resolvedChildren;
			syncListener.onVersionsSynced(newVersions, children);
		}else if(isUnchanged){
			syncListener.onSyncDone();
		}else{
			throw new IllegalStateException("Invalid PullVersionsResponse ");
		}
	}
	@Override
	public String toString() {
		return "PullVersionsResponse [isReceived=" + isReceived + ", isFail=" + isFail + ", isSuccess=" + isSuccess + ", isUnchanged=" + isUnchanged + ", newVersions=" + newVersions + ", unchangedNodeIds=" + unchangedNodeIds + ", reportedError=" + reportedError + "]";
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Booleans hash as 1231 for true and 1237 for false, matching Boolean.hashCode.
		result = prime * result + (isFail ? 1231 : 1237);
		result = prime * result + (isReceived ? 1231 : 1237);
		result = prime * result + (isSuccess ? 1231 : 1237);
		result = prime * result + (isUnchanged ? 1231 : 1237);
		result = prime * result + ((newVersions == null) ? 0 : newVersions.hashCode());
		result = prime * result + ((reportedError == null) ? 0 : reportedError.hashCode());
		result = prime * result + ((unchangedNodeIds == null) ? 0 : unchangedNodeIds.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PullVersionsResponseData other = (PullVersionsResponseData) obj;
		if (isFail != other.isFail)
			return false;
		if (isReceived != other.isReceived)
			return false;
		if (isSuccess != other.isSuccess)
			return false;
		if (isUnchanged != other.isUnchanged)
			return false;
		if (newVersions == null) {
			if (other.newVersions != null)
				return false;
		} else if (!newVersions.equals(other.newVersions))
			return false;
		if (reportedError == null) {
			if (other.reportedError != null)
				return false;
		} else if (!reportedError.equals(other.reportedError))
			return false;
		if (unchangedNodeIds == null) {
			if (other.unchangedNodeIds != null)
				return false;
		} else if (!unchangedNodeIds.equals(other.unchangedNodeIds))
			return false;
		return true;
	}
	

}
