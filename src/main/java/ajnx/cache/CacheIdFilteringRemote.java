/*
 * Passes messages unchanged to the wrapped connection and removes every CacheIdResponse from a
 * successful result before handing it to the caller, while failures and shutdown go straight
 * through.
 */
package ajnx.cache;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.cache.CacheIdResponse;

public class CacheIdFilteringRemote implements RemoteConnection {

	private final RemoteConnection remote;

	@Override
	public void send(final List<RemoteMessage> messages,
			final ResponseCallback<RemoteResponse> callback) {
		
		remote.send(messages, new ResponseCallback<RemoteResponse> () {

			@Override
			public void onSuccess(final List<RemoteResponse> result) {
				// The ids are gathered first so that a result with none can be delivered as the
				// original list, without a copy.
				final List<RemoteResponse> cacheIds = new LinkedList<>();
				
				for (RemoteResponse r : result) {
					if (r instanceof CacheIdResponse) {
						cacheIds.add(r);
					}
				}
				
				if (cacheIds.size() == 0) {
					callback.onSuccess(result);
				} else {
					// A copy is edited so the list returned by the wrapped connection stays as it
					// was; each remove drops the first equal element.
					final List<RemoteResponse> toDeliver = new ArrayList<RemoteResponse>(result);
					for (RemoteResponse id : cacheIds) {
						toDeliver.remove(id);
					}
					
					callback.onSuccess(toDeliver);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				callback.onFailure(t);
			}
		});
		
		
	}

	
	public CacheIdFilteringRemote(RemoteConnection remote) {
		super();
		this.remote = remote;
	}

	@Override
	public void shutdown(de.mxro.server.ShutdownCallback callback) {
		remote.shutdown(callback);
	}

}
