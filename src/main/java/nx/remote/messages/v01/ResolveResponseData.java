/*
 * Carries the outcome of a remote node resolve and replays it on the receiving side, where
 * dispatch reads the flags in a fixed order and calls the matching NodeResolveListener method. If
 * several of isSuccess, isUndefined and isFail are set, the first in that order wins; if none is
 * set, dispatch throws. Equality and hashing cover every field.
 */
package nx.remote.messages.v01;

import app.listeners.Listener;
import ajnx.sync.NodeResolveListener;
import one.core.utils.Checks;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.remote.messages.AuthorizedRemoteResponse;
import nx.sync.nodes.v01.VersionedNode;

public class ResolveResponseData<GType extends Serializable> implements AuthorizedRemoteResponse{

	private static final long serialVersionUID = 1L;


	/**
	 * dispatch does not read this flag; only equality, hashing and toString include it.
	 */
	public boolean isReceived = false;
	public boolean isFail = false;
	public boolean isSuccess = false;
	public boolean isUndefined = false;
	public TreeNode<VersionedNode> versions;
	/**
	 * The requested reference, filled on the undefined and failed outcomes; dispatch requires it
	 * non-null on both.
	 */
	public Reference<? extends Addressable> processedNode;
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
	public String toString(){
		return "ResolveResponse [isReceived=" + isReceived + ", isFail=" + isFail + ", isSuccess=" + isSuccess + ", isUndefined=" + isUndefined + ", versions=" + versions + ", processedNode=" + processedNode + ", reportedError=" + reportedError +"]";
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void dispatch(Listener listener){
		// The listener type is checked before the raw cast.
		Checks.checkState(listener instanceof NodeResolveListener<?>);
		NodeResolveListener resolveListener = (NodeResolveListener) listener;
		if (isSuccess) {
			Checks.check(versions != null, "Delivered response does not contain requested nodes in VersionedTree.");
			resolveListener.onNode(versions);
		} else if (isUndefined) {
			// For an undefined outcome, the listener gets processedNode back as the unresolved
			// reference.
			Checks.check(processedNode != null);
			resolveListener.onReference(processedNode);
		} else if (isFail) {
			Checks.check(processedNode != null);
			// Only processedNode is checked on this branch; reportedError is passed through as
			// stored.
			resolveListener.onError(reportedError);
		} else {
			throw new IllegalStateException("Invalid ResolveResponse from Rpc connection");
		}

	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false, so each flag
		// contributes the same way a boxed Boolean would.
		result = prime * result + (isFail ? 1231 : 1237);
		result = prime * result + (isReceived ? 1231 : 1237);
		result = prime * result + (isSuccess ? 1231 : 1237);
		result = prime * result + (isUndefined ? 1231 : 1237);
		result = prime * result + ((processedNode == null) ? 0 : processedNode.hashCode());
		result = prime * result + ((reportedError == null) ? 0 : reportedError.hashCode());
		result = prime * result + ((versions == null) ? 0 : versions.hashCode());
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
		ResolveResponseData other = (ResolveResponseData) obj;
		if (isFail != other.isFail)
			return false;
		if (isReceived != other.isReceived)
			return false;
		if (isSuccess != other.isSuccess)
			return false;
		if (isUndefined != other.isUndefined)
			return false;
		if (processedNode == null) {
			if (other.processedNode != null)
				return false;
		} else if (!processedNode.equals(other.processedNode))
			return false;
		if (reportedError == null) {
			if (other.reportedError != null)
				return false;
		} else if (!reportedError.equals(other.reportedError))
			return false;
		if (versions == null) {
			if (other.versions != null)
				return false;
		} else if (!versions.equals(other.versions))
			return false;
		return true;
	}

}
