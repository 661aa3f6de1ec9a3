/*
 * Handles the server's answer to the commit that creates a realm root. On success the responses
 * are not examined and the root is loaded over the same client connection. On failure the
 * connection is shut down and RealmFailureCallback reports the error.
 */
package ajnx.realm;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.core.Addressable;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.realm.RequestRealmMessage;

class RealmMessageResponseCallback implements ResponseCallback<RemoteResponse> {
	
	
	
	final RealmRequestProcessor owner;
	final Addressable addressable;
	final RequestRealmMessage message;
	final RealmCreationListener callback;
	final RemoteConnection client;
	

	RealmMessageResponseCallback(final RealmRequestProcessor owner,
			final Addressable addressable, final RequestRealmMessage message,
			final RealmCreationListener callback, final RemoteConnection client) {
		super();
		this.owner = owner;
		this.addressable = addressable;
		this.message = message;
		this.callback = callback;
		this.client = client;
	}

	@Override
	public void onSuccess(final List<RemoteResponse> responses) {
		
		// Reusing the client keeps the load and token steps on one connection, which the later
		// failure callbacks shut down.
		owner.loadRealmRoot(addressable, message, callback, client);
		
	}

	@Override
	public void onFailure(final Throwable error) {
		
		// The listener hears of the failure only after the shutdown finishes or fails.
		client.shutdown(new RealmFailureCallback(this, error));
		
		
		
	}

}
