/*
 * Presents one remote connection built around a ManagedRemote. When another connection is given,
 * the two are combined by routing, and send and shutdown go straight to the result.
 */
package ajnx.realm;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import app.remote.RemoteFactory;
import de.mxro.server.ShutdownCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

public class RealmRemoteWrapper implements RemoteConnection {
	
	private 
	final RemoteConnection delegate;

	@Override
	public void send(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
		
		this.delegate.send(messages, callback);
		
	}

	public RealmRemoteWrapper(
			final RealmBatchProcessor batchProcessor, final RemoteConnection wrapped) {
		
		
		final RemoteConnection managed 
			= new ManagedRemote(batchProcessor);
		
		// Without a wrapped connection, every message goes to the managed remote.
		if (wrapped != null) {
			
			// RemoteFactory.route combines the given connection with the managed remote, and
			// RealmMessageFilter picks out the realm management messages.
			delegate = RemoteFactory.route(wrapped, managed, 
				new RealmMessageFilter(this));
			
		} else {
			delegate = managed;
			
		}
		
	}

	@Override
	public void shutdown(final ShutdownCallback callback) {
		this.delegate.shutdown(callback);
		
	}

}
