/*
 * Fills a ResolveResponseData from a node-resolve lookup and hands it to the response listener,
 * with one of three outcomes: the resolved tree, an unresolved reference, or an error. Each path
 * sets isReceived and one outcome flag, which ResolveResponseData.dispatch reads in the order
 * success, undefined, fail.
 */
package nx.remote.messages.v01;

import ajnx.sync.NodeResolveListener;

import ajnx.response.ResponseListener;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.Authorization;
import nx.sync.nodes.v01.VersionedNode;

class ResolveCallback implements NodeResolveListener<Addressable> {
	final ResolveResponseData responseData;
	final ResponseListener callback;
	final ResolveMessageData message;
	ResolveCallback(ResolveMessageData message, ResolveResponseData responseData, ResponseListener callback){
		this.message = message;
		this.responseData = responseData;
		this.callback = callback;
	}
	
	@Override
	public void onNode(TreeNode<VersionedNode> result) {
		responseData.isSuccess = true;
		responseData.versions = result;
		responseData.isReceived = true;
		callback.onResponse(responseData);

	}
	@Override
	public void onError(Throwable cause) {
		// No node was resolved
		responseData.isFail = true;
		// processedNode is filled on failure as well, because dispatch checks that it is non-null
		// on the fail branch too.
		responseData.processedNode = message.node;
		responseData.reportedError = cause;
		responseData.isReceived = true;
		callback.onResponse(responseData);
	}
	@Override
	public void onReference(Reference<?> unresolvedNode) {
		//No node message.node loaded from store
		responseData.isUndefined = true;
		// The requested reference from the message is reported, not the unresolvedNode argument
		// passed in.
		responseData.processedNode = message.node;
		responseData.isReceived = true;
		callback.onResponse(responseData);
	}
	@Override
	public void onUnauthorizedPush(Authorization authorization, String exceptionMessage) {
		throw new RuntimeException("Cannot push onUnauthorizedResponse from NetworkMessage ["+exceptionMessage+"].");
	}
}
