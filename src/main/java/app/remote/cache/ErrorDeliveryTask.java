/*
 * Runnable that QueuedRemote hands to its parallel delivery executor, so that a request's error
 * reaches the request's own callback on that executor.
 */
package app.remote.cache;

import app.messages.PendingRequest;

class ErrorDeliveryTask implements Runnable {
	
	final PendingRequest request;
	final Throwable error;

	final QueuedRemote queue;

	
	ErrorDeliveryTask(final QueuedRemote queue, final PendingRequest request, final Throwable error) {
		super();
		this.queue = queue;
		this.request = request;
		this.error = error;
	}

	@Override
	public void run() {
		request.callback.onFailure(error);
	}
}
