/*
 * Adapts progress events from a clear-versions run into one ClearVersionsResponseData and hands it
 * to the response listener. Each outcome overwrites the shared response object's flags before
 * sending it.
 */
package nx.remote.messages.v01;

import app.versions.sync.ProgressListener;

import ajnx.response.ResponseListener;
import nx.sync.Authorization;

class ClearVersionsCallback implements ProgressListener {
	final ClearVersionsResponseData responseData;
	final ResponseListener callback;
	final ClearVersionsMessageData message;
	ClearVersionsCallback(ClearVersionsMessageData message, ClearVersionsResponseData responseData, ResponseListener callback){
		this.message = message;
		this.responseData = responseData;
		this.callback = callback;
	}
	@Override
	public void onProgress(int noOfRemovedVersions) {
		// Both flags are written as a pair, so after this call isFail and isSuccess never both
		// read true, even on a reused response object.
		responseData.isFail = false;
		responseData.isSuccess = true;
		responseData.noOfRemovedVersions = noOfRemovedVersions;
		callback.onResponse(responseData);
	}
	@Override
	public void onError(Throwable error) {
		responseData.isFail = true;
		responseData.isSuccess = false;
		responseData.exception = error;
		callback.onResponse(responseData);
	}
	@Override
	public void onUnauthorizedPush(Authorization authorization, String exceptionMessage) {
		// An unauthorized push is not turned into a response; the exception goes back to whoever
		// delivered the event.
		throw new RuntimeException("Cannot push unauthorized messages: ["+exceptionMessage+"]");
	}
}
