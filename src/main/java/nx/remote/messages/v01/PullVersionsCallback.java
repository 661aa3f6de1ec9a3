/*
 * Collects the outcome of a version pull into a PullVersionsResponseData and sends it to the
 * response listener. Every reporting path sets isReceived before sending. The flag it sets
 * (isSuccess, isFail or isUnchanged) selects which VersionSyncListener method
 * PullVersionsResponseData.dispatch later calls.
 */
package nx.remote.messages.v01;

import java.util.List;

import app.versions.sync.VersionSyncListener;

import ajnx.response.ResponseListener;
import app.utils.Names;
import nx.core.utils.lighttree.TreeNode;
import nx.remote.messages.v02.PullVersionsResponseData;
import nx.sync.Authorization;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

class PullVersionsCallback implements VersionSyncListener {
	final PullVersionsResponseData responseData;
	final ResponseListener callback;
	/**
	 * Read only by onSyncDone, which reports its forNode URI as the unchanged node id; it is
	 * passed to the constructor separately from message.
	 */
	final PullVersionsMessageData requestMessage;
	final PullVersionsMessageData message;
	PullVersionsCallback(PullVersionsMessageData message, PullVersionsResponseData responseData, ResponseListener callback, PullVersionsMessageData requestMessage){
		this.message = message;
		this.responseData = responseData;
		this.callback = callback;
		this.requestMessage = requestMessage;
	}
	@Override
	public void onVersionsSynced( List<ChainedVersionData> versions, List<TreeNode<VersionedNode>> loadedChildren) {
		responseData.isSuccess = true;
		responseData.newVersions = versions;
		responseData.resolvedChildren = loadedChildren;
		responseData.isReceived = true;
		callback.onResponse(responseData);
	}

	@Override
	public void onError(Throwable cause) {
		responseData.isFail = true;
		responseData.reportedError = cause;
		responseData.isReceived = true;
		callback.onResponse(responseData);
	}

	@Override
	public void onSyncDone() {
		// An unchanged result carries only the requested node's URI, wrapped by Names.of into the
		// id list, and no version lists.
		responseData.isUnchanged = true;
		responseData.unchangedNodeIds = Names.of(requestMessage.forNode.getUri());
		responseData.isReceived = true;
		callback.onResponse(responseData);
	}

	@Override
	public void onUnauthorizedPush(Authorization authorization, String exceptionMessage) {
		// Throws rather than answering, so an unauthorized push never reaches the listener as a
		// response.
		throw new IllegalStateException("Cannot push unauthorized exception: ["+exceptionMessage+"]");
	}
}
