package ajnx.realm;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.messages.RemoteResponse;

/**
 * Keeps track of the pending realm management messages which are
 * still being processed.
 * 
 * This allows the remote to judge whether it is idle.
 */
 class PendingDecrementCallback implements ResponseCallback<RemoteResponse> {

	

	final ManagedRemote owner;
	final ResponseCallback callback;
	
	

	PendingDecrementCallback(final ManagedRemote owner,
			final ResponseCallback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(final List<RemoteResponse> responses) {
		
		// The count drops before the outer callback runs, on success and on failure alike.
		owner.pendingCount.decrementAndGet();
		callback.onSuccess(responses);
		
	}

	@Override
	public void onFailure(final Throwable error) {
		
		owner.pendingCount.decrementAndGet();
		callback.onFailure(error);
		
	}

	
	
}
