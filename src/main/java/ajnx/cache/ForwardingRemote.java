/*
 * Forwards every send unchanged to the wrapped connection, but answers shutdown by reporting
 * completion at once and leaves the wrapped connection running.
 */
package ajnx.cache;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

public class ForwardingRemote implements RemoteConnection {

	private final RemoteConnection remote;

	@Override
	public void send(List<RemoteMessage> messages,
			ResponseCallback<RemoteResponse> callback) {
		remote.send(messages, callback);
	}

	@Override
	public void shutdown(de.mxro.server.ShutdownCallback callback) {
		callback.onShutdownComplete();
	}

	public ForwardingRemote(RemoteConnection remote) {
		super();
		this.remote = remote;
	}

	

}
