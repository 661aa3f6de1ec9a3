/*
 * Resends a batch when the wrapped connection reports failure, up to maxRetries extra attempts,
 * and delivers the first successful result unchanged.
 */
package ajnx.cache;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

public class RetryingRemote implements RemoteConnection {

	private final RemoteConnection remote;
	
	/**
	 * Maximum number of retries
	 */
	private final int maxRetries;

	@Override
	public void send(List<RemoteMessage> messages,
			ResponseCallback<RemoteResponse> callback) {
		sendWithRetries(messages, callback, maxRetries);
	}

	/**
	 * retriesLeft drops by one per failure; with maxRetries 2 the batch is sent with 2, 1 and 0
	 * left, so at most three attempts are made.
	 */
	final void sendWithRetries(final List<RemoteMessage> messages,
			final ResponseCallback<RemoteResponse> callback,
			final int retriesLeft) {
		remote.send(messages, new ResponseCallback<RemoteResponse> () {

			@Override
			public void onSuccess(List<RemoteResponse> result) {
				callback.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable t) {
				if (retriesLeft == 0) {
					// The last failure is wrapped in a new exception that keeps it as the cause
					// and repeats its message in the text.
					callback.onFailure(new Exception("Maximum number of retries exceeded. Caused by: [" +
							t.getMessage() + ", " + t +"]", t));
					return;
				} else {
					sendWithRetries(messages, callback, retriesLeft-1);
				}
			}
		});
	}

	@Override
	public void shutdown(de.mxro.server.ShutdownCallback callback) {
		remote.shutdown(callback);
	}

	public RetryingRemote(RemoteConnection remote, int maxRetries) {
		super();
		this.remote = remote;
		this.maxRetries = maxRetries;
	}

}
