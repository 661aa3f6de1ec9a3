/*
 * Handles the delegate's answer when a cached request is sent again. The new responses are
 * compared with the stored ones using List equality; the caller gets a single
 * ResponsesUnchangedData when they match, or a single ResponsesChangedData carrying the new
 * responses when they differ.
 */
package app.remote.cache;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.cache.v01.ResponsesChangedData;
import nx.remote.messages.cache.v01.ResponsesUnchangedData;

class CachedResponseCallback implements ResponseCallback<RemoteResponse> {

	final String key;
	final ResponseCallback callback;
	final ResponseCachingRemote cache;
	
	CachedResponseCallback(final ResponseCachingRemote cache, final String key, final ResponseCallback callback) {
		super();
		this.cache = cache;
		this.key = key;
		this.callback = callback;
	}

	@Override
	public void onSuccess(final List<RemoteResponse> responses) {
		assert(responses != null);
		
		if (cache.cachedResponses.get(key).equals(responses)) {
			final ResponsesUnchangedData wrapper = new ResponsesUnchangedData();
			callback.onSuccess(cache.wrapResponse(wrapper));
			return;
		}
		
		// The stored responses are replaced, so the next resend compares against this latest
		// answer; the stored request stays as it was.
		cache.cachedResponses.put(key, responses);
		final ResponsesChangedData wrapper = new ResponsesChangedData(responses);
		callback.onSuccess(cache.wrapResponse(wrapper));
		
	}

	@Override
	public void onFailure(final Throwable error) {
		
		callback.onFailure(error);
	}

}
