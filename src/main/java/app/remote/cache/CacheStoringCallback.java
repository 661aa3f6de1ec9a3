/*
 * Handles the delegate's answer to a cacheable batch. It stores the sent messages and the
 * responses under a newly generated key, evicts the oldest entry once there are more than capacity
 * entries, and returns the responses with a CacheIdResponseData holding the key appended, so a
 * client can later resend by that id.
 */
package app.remote.cache;

import java.util.ArrayList;
import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.auth.Tokens;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.cache.v01.CacheIdResponseData;

class CacheStoringCallback implements ResponseCallback<RemoteResponse> {

	final List requestMessages;
	final ResponseCallback callback;
	final ResponseCachingRemote cache;
	
	CacheStoringCallback(final ResponseCachingRemote cache, final List requestMessages, final ResponseCallback callback) {
		super();
		this.cache = cache;
		this.requestMessages = requestMessages;
		this.callback = callback;
	}

	@Override
	public void onSuccess(final List<RemoteResponse> responses) {
		final String cacheKey = Tokens.generate();
		
		// cacheKeys keeps insertion order, so index 0 is always the oldest entry.
		this.cache.cacheKeys.add(cacheKey);
		this.cache.cachedRequests.put(cacheKey, requestMessages);
		this.cache.cachedResponses.put(cacheKey, responses);
		
		// evict the oldest entry once the capacity is exceeded
		if (this.cache.cacheKeys.size() > this.cache.capacity) {
			// With capacity 2, the third stored key makes the size 3, which exceeds 2, so the key
			// at index 0 is dropped from both maps and the list.
			final String toBeRemoved = this.cache.cacheKeys.get(0);
			this.cache.cachedRequests.remove(toBeRemoved);
			this.cache.cachedResponses.remove(toBeRemoved);
			this.cache.cacheKeys.remove(0);
		}
		
		final CacheIdResponseData wrapper = new CacheIdResponseData(cacheKey);
		
		// One extra slot because the id wrapper goes after all real responses.
		final List<RemoteResponse> wrapperCombination = 
				new ArrayList<RemoteResponse>(responses.size() + 1);
		
		wrapperCombination.addAll(responses);
		wrapperCombination.add(wrapper);
		
		callback.onSuccess(wrapperCombination);
	}

	@Override
	public void onFailure(final Throwable error) {
		
		// On failure nothing is cached and no id is handed out.
		callback.onFailure(error);
	}

}
