/*
 * Runnable that QueuedRemote hands to its parallel delivery executor, so that a request's
 * responses reach the request's own callback on that executor.
 */
package app.remote.cache;

import java.util.List;

import app.messages.PendingRequest;

class ResponseDeliveryTask implements Runnable {
	final PendingRequest request;
	final List responses;
	final QueuedRemote queue;

	ResponseDeliveryTask(final QueuedRemote queue, final PendingRequest request,
			final List responses) {
		super();
		this.queue = queue;
		this.request = request;
		this.responses = responses;
	}

	@Override
	public void run() {
		request.callback.onSuccess(responses);
	}
}
