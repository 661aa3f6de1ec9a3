/*
 * Caches the responses to batches made only of PullVersionsMessageData, keyed by the batch's list
 * hash. On first send the whole batch goes out, and if the server appends a CacheIdResponse, that
 * id is stored against the hash and the other responses against the id. Later equal batches send
 * only a ResentMessagesData with that id, and the reply decides whether stored responses are
 * reused, replaced, or the full batch is sent again.
 */
package ajnx.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ajnx.callbacks.ResponseCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.cache.CacheIdResponse;
import nx.remote.messages.cache.MessagesUnknownResponse;
import nx.remote.messages.cache.ResponsesChangedResponse;
import nx.remote.messages.cache.ResponsesUnchangedResponse;
import nx.remote.messages.cache.v01.ResentMessagesData;
import nx.remote.messages.v01.PullVersionsMessageData;

public class CachingRemote implements RemoteConnection {
	/**
	 * Maximum number of responses which are cached.
	 */
	final int cacheSize;
	
	final RemoteConnection remote;
	
	/**
	 * Maps a batch's list hash to the cache id the server returned for it, so equal batches find
	 * the same id.
	 */
	final Map<Integer, String> cacheIds;
	final Map<String, List<RemoteResponse>> cachedResponses;
	/**
	 * Hashes in the order they were last cached; the first one is evicted once the list grows
	 * beyond cacheSize.
	 */
	final List<Integer> recentIds;
	
	private int listHash(List<RemoteMessage> messages) {
		return messages.hashCode();
	}
	
	private String lookupCacheId(int hash) {
		return cacheIds.get(hash);
	}
	
	@Override
	public void send(final List<RemoteMessage> messages,
			final ResponseCallback<RemoteResponse> callback) {
		
		// A single message of any other type sends the whole batch uncached with the caller's
		// callback; an empty batch passes this loop and takes the caching path.
		for (RemoteMessage m : messages) {
			if (m instanceof PullVersionsMessageData == false) {
				remote.send(messages, callback);
				return;
			}
		}
		
		final int cacheId = listHash(messages);
		
		final String cacheKey = lookupCacheId(cacheId);
		
		final ResponseCallback<RemoteResponse> cacheIdCallback = new ResponseCallback<RemoteResponse> () {
			
			@Override
			public void onSuccess(List<RemoteResponse> result) {
				if (result.size() == 0) {
					callback.onSuccess(result);
					return;
				}
				
				// Only a CacheIdResponse in last position is recognised and stripped; any other
				// result is delivered unchanged and nothing is cached.
				final RemoteResponse last = result.get(result.size() - 1);
				
				if (last instanceof CacheIdResponse) {
					final String newCacheKey = ((CacheIdResponse)last).getCacheId();
					
					final List<RemoteResponse> newResult = new ArrayList<>(result);
					newResult.remove(newResult.size() - 1);
					
					cacheIds.put(cacheId, newCacheKey);
					cachedResponses.put(newCacheKey, newResult);
					
					// recentIds is kept in insertion order. With cacheSize 2, a third insert
					// evicts the first id and its stored responses.
					// An id cached again moves to the end instead of standing twice.
					recentIds.remove((Integer) cacheId);
					recentIds.add(cacheId);
					
					// For example, with cacheSize 2 and recentIds [a, b], caching a again gives
					// [b, a], and caching c next evicts b.
					if (recentIds.size() > cacheSize) {
						final String removeKey = cacheIds.get(recentIds.get(0));
						cachedResponses.remove(removeKey);
						cacheIds.remove(recentIds.get(0));
						recentIds.remove(0);
						
					}
					
					callback.onSuccess(newResult);
					return;
				} 
				
				callback.onSuccess(result);
			}
			
			@Override
			public void onFailure(final Throwable t) {
				callback.onFailure(t);
			}
		};
		
		if (cacheKey == null) {
			remote.send(messages, cacheIdCallback);
			return;
		}
		
		final ResentMessagesData cacheIdMessage = new ResentMessagesData(cacheKey);
		final List<RemoteMessage> cacheIdMessageSet = new ArrayList<RemoteMessage>(1);
		cacheIdMessageSet.add(cacheIdMessage);
				
		
		remote.send(cacheIdMessageSet, new ResponseCallback<RemoteResponse> () {

			@Override
			public void onSuccess(List<RemoteResponse> responses) {
				
				assert responses.size() == 1;
				
				final RemoteResponse response = responses.get(0);
				
				if (response instanceof ResponsesUnchangedResponse) {
					final List<RemoteResponse> stored = cachedResponses.get(cacheKey);
					// The id is known but its responses are gone, so the full batch is resent
					// through cacheIdCallback, which stores any id the server returns.
					if (stored == null) {
						remote.send(messages, cacheIdCallback);
						return;
					}
					
					assert stored != null;
					callback.onSuccess(stored);
					return;
				} else if (response instanceof MessagesUnknownResponse) {
					// The server no longer knows the id, so both mappings are dropped before the
					// full batch is resent.
					cacheIds.remove(cacheId);
					cachedResponses.remove(cacheKey);
					remote.send(messages, cacheIdCallback);
					return;
				} else if (response instanceof ResponsesChangedResponse) {
					final ResponsesChangedResponse changed = (ResponsesChangedResponse) response;
					// The new responses replace the stored ones under the same id, and the hash
					// keeps its place in recentIds.
					cachedResponses.put(cacheKey, changed.getResponses());
					callback.onSuccess(changed.getResponses());
				} else {
					throw new IllegalStateException("Unexpected response type [" + response.getClass() +"]");
				}
				
			}

			@Override
			public void onFailure(Throwable t) {
				callback.onFailure(t);
			}
		});
		
	}
	
	@Override
	public void shutdown(de.mxro.server.ShutdownCallback callback) {
		remote.shutdown(callback);
	}

	public CachingRemote(int cacheSize, RemoteConnection remote) {
		super();
		this.cacheSize = cacheSize;
		this.remote = remote;
		// Both maps are presized to cacheSize + 1 entries, or 50 when that is larger.
		this.cacheIds = new HashMap<>(Math.max(cacheSize + 1, 50));
		this.cachedResponses = new HashMap<>(Math.max(cacheSize + 1, 50));
		this.recentIds = new LinkedList<>();
	}
}
