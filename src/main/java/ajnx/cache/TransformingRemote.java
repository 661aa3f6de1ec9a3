/*
 * Sends messages unchanged to the wrapped connection and routes replies through a callback that a
 * CallbackTransformer, built around the given ResponseTransformer, wraps around the caller's
 * callback.
 */
package ajnx.cache;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

public class TransformingRemote implements RemoteConnection {
	private final RemoteConnection remote;
	private final ajnx.transforming.CallbackTransformer<RemoteMessage, RemoteResponse> transformer;

	public TransformingRemote(RemoteConnection remote, ajnx.transformers.ResponseTransformer transformer) {
		super();
		this.remote = remote;
		this.transformer = new ajnx.transforming.CallbackTransformer<RemoteMessage, RemoteResponse>(transformer);
	}

	@Override
	public void send(List<RemoteMessage> messages,
			ResponseCallback<RemoteResponse> callback) {
		// A fresh wrapped callback is made on each send from that send's own messages and
		// callback.
		remote.send(messages, transformer.wrap(messages, callback));
	}

	@Override
	public void shutdown(de.mxro.server.ShutdownCallback callback) {
		remote.shutdown(callback);
	}


	
}
