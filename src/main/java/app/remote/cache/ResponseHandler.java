/*
 * Callback given to the delegate for one dispatched request: it disarms the debug timeout when one
 * was armed, hands the result to the delivery executor, and then tells the drainer the request is
 * finished.
 */
package app.remote.cache;

import java.util.List;

import app.messages.PendingRequest;
import ajnx.callbacks.ResponseCallback;
import nx.remote.messages.RemoteResponse;

class ResponseHandler implements ResponseCallback<RemoteResponse> {

	final PendingRequest request;

	final Runnable cancelTimer;
	final DrainCallback drainCallback;

	final QueuedRemote queue;

	ResponseHandler(final QueuedRemote queue,
			final PendingRequest request, final Runnable cancelTimer,
			final DrainCallback drainCallback) {
		super();
		this.queue = queue;
		this.request = request;
		this.cancelTimer = cancelTimer;
		this.drainCallback = drainCallback;
	}

	@Override
	public void onSuccess(final List<RemoteResponse> responses) {
		// cancelTimer is null outside debug mode.
		if (cancelTimer != null) {
			cancelTimer.run();
		}

		queue.deliverResponse(request, responses);
		// Called after the delivery is only queued, so the next request may be sent before this
		// request's callback has run.
		drainCallback.onDrained();

	}

	@Override
	public void onFailure(final Throwable error) {
		if (cancelTimer != null) {
			cancelTimer.run();
		}

		queue.deliverError(request, error);
		drainCallback.onDrained();
	}
}
