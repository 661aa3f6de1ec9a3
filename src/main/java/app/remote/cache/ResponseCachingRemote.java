/*
 * Connection that caches responses to batches made only of pull-versions or resent messages. A new
 * cacheable batch goes to the delegate through CacheStoringCallback, which stores it under a
 * generated key. A batch whose first message is a resent message sends the stored request for that
 * key again and reports only whether the answer changed. Any other batch passes straight through
 * uncached.
 */
package app.remote.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ajnx.callbacks.ResponseCallback;
import de.mxro.server.CompletionCallback;
import nx.remote.ClosableRemoteConnection;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.cache.ResentMessage;
import nx.remote.messages.cache.v01.MessagesUnknownData;
import nx.remote.messages.v01.PullVersionsMessageData;

public class ResponseCachingRemote implements ClosableRemoteConnection {

	public ResponseCachingRemote(final int capacity, final RemoteConnection delegate) {
		super();
		this.capacity = capacity;
		this.delegate = delegate;
		
		// Sized for capacity plus one, because an entry is added before the oldest one is evicted.
		cachedRequests = new HashMap<String, List<RemoteMessage>>(capacity + 1);
		cachedResponses = new HashMap<String, List<RemoteResponse>>(capacity + 1);
		cacheKeys = new LinkedList<String>();
		
	}
	
	final int capacity;
	
	private final RemoteConnection delegate;
	
	final Map<String, List<RemoteMessage>> cachedRequests; 
	
	final Map<String, List<RemoteResponse>> cachedResponses;
	/**
	 * Keys in insertion order, oldest first; the two maps use the same keys.
	 */
	final List<String> cacheKeys;
	
	/**
	 * Wraps a single marker response into the list form that callbacks expect.
	 */
	List<RemoteResponse> wrapResponse(final RemoteResponse response) {
		final List<RemoteResponse> responses = 
				new ArrayList<RemoteResponse>(1);
		
		responses.add(response);
		
		return responses;
	}
	
	private ResponseCallback<RemoteResponse> cachedCallback(final String cacheKey, final ResponseCallback<RemoteResponse> callback) {
		return new CachedResponseCallback(this, cacheKey, callback);
	}
	
	private ResponseCallback<RemoteResponse> storingCallback(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
		return new CacheStoringCallback(this, messages, callback);
	}
	
	@Override
	public void send(final List<RemoteMessage> messages,
			final ResponseCallback<RemoteResponse> callback) {
		
		// check if messages need to be cached
		boolean shouldBeCached = true;
		
		// One message of any other type sends the whole batch uncached; an empty batch stays
		// cacheable and is stored like any other.
		for (final RemoteMessage message : messages) {
			if (!(message instanceof PullVersionsMessageData || message instanceof ResentMessage)) {
				shouldBeCached = false;
				break;
			}
		}
		
		if (!shouldBeCached) {
			delegate.send(messages, callback);
			return;
		}
		
		if (messages.size() > 0) {
			final RemoteMessage first = messages.get(0);
			// Only the first message is checked; its cache id selects the stored request, which is
			// sent in place of the messages given.
			if (first instanceof ResentMessage) {
				final String cacheKey = ((ResentMessage)first).getCacheId();
				
				
				if (cachedRequests.containsKey(cacheKey)) {
					delegate.send(cachedRequests.get(cacheKey), cachedCallback(cacheKey, callback));
				} else {
					// An id that was evicted or never issued is answered with MessagesUnknownData,
					// without contacting the delegate.
					callback.onSuccess(wrapResponse(new MessagesUnknownData()));
				}
				
				return;
			}
		}
		
		delegate.send(messages, storingCallback(messages, callback));
	}

	@Override
	public void close(final CompletionCallback completion) {
		
		// Nothing of its own to release, so closing only closes the delegate when it can be
		// closed.
		if (delegate instanceof ClosableRemoteConnection) {
			((ClosableRemoteConnection)delegate).close(completion);
		} else {
			completion.onSuccess();
		}
		
	}
	
	

}
