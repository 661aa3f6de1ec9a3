/*
 * Reports the result of one post attempt through a shared PostResponseData, marking it SUCCESS or
 * FAIL. On a validation error it asks the message to try again with one retry fewer.
 */
package nx.remote.messages.v01;

import ajnx.response.ResponseListener;
import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.remote.messages.v01.PostResponseData.ResponseType;
import nx.sync.Authorization;
import nx.sync.SyncListener;
import nx.sync.grammars.PostResultHandler;
import nx.versions.nodes.v01.ChainedVersionData;

class PostRetryCallback extends PostResultHandler{

	final PostResponseData responseData;
	final ResponseListener callback;
	final PostMessage message;
	final SyncListener listener;
	/**
	 * Retries left for this attempt; each validation error passes retryCount - 1 onward, so a
	 * callback built with 6 hands 5 to the next attempt.
	 */
	final int retryCount;
	PostRetryCallback(PostMessage message, PostResponseData responseData, ResponseListener callback, SyncListener listener, int retryCount){
		super();
		this.message = message;
		this.responseData = responseData;
		this.callback = callback;
		this.listener = listener;
		this.retryCount = retryCount;
	}
	@Override
	public void onUnauthorizedPush(Authorization authorization, String exceptionMessage) {
		responseData.type = ResponseType.FAIL;
		// The unauthorized reason becomes the failMessage, so the listener sees it the same way as
		// an error from onError.
		responseData.failMessage = new Exception(exceptionMessage);
		callback.onResponse(responseData);
	}
	
	@Override
	public void onPostSuccess(ChainedVersionData version, Reference<ChainedVersionData> head) {
		responseData.type = ResponseType.SUCCESS;
		callback.onResponse(responseData);
	}

	@Override
	public void onError(Throwable error) {
		responseData.type = ResponseType.FAIL;
		responseData.failMessage = error;
		callback.onResponse(responseData);
	}

	@Override
	public void onPostValidationError(ChainedVersionData version, ValidationMessage failMessage) {
		// No response is sent on this path; the listener is handed on to the new attempt instead.
		message.attemptPost(callback, listener, retryCount-1);
	}
	
}
