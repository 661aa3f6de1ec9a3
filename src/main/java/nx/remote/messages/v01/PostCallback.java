/*
 * Handles the first outcome of a post. On completion it starts a fresh post attempt through the
 * original message. A missing target, an error or an unauthorized push is reported straight to the
 * response listener.
 */
package nx.remote.messages.v01;

import ajnx.response.ResponseListener;
import nx.core.nodes.v01.Reference;
import nx.remote.messages.v01.PostResponseData.ResponseType;
import nx.sync.Authorization;
import nx.sync.SyncListener;
import nx.sync.grammars.SynchronizationHandler;
import nx.sync.grammars.SynchronizationResult;

class PostCallback extends SynchronizationHandler{
	final ResponseListener callback;
	final PostMessage message;
	final SyncListener listener;
	PostCallback(PostMessage message, ResponseListener callback, SyncListener listener){
		super();
		this.message = message;
		this.callback = callback;
		this.listener = listener;
	}
	@Override
	public void onPostComplete(Object versionData, SynchronizationResult result) {
		// Passes 6 as the third argument, the same argument PostRetryCallback lowers by one each
		// time it retries after a validation error.
		message.attemptPost(callback, listener,6);
	}
	@Override
	public void onError(Throwable error) {
		callback.onResponse(error);
	}
	@Override
	public void onPostNotExist(Reference<?> reference) {
		PostResponseData response = new PostResponseData();
		response.type = ResponseType.DOESNOTEXIST;
		callback.onResponse( response);
	}
	@Override
	public void onUnauthorizedPush(Authorization authorization, String exceptionMessage) {
		// As with onError, the listener gets a Throwable rather than a PostResponseData; only a
		// missing target produces a typed response.
		callback.onResponse( new Exception(exceptionMessage));
	}
}
