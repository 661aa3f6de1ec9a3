/*
 * Debug-mode timeout for one dispatched request: armTimeout schedules a TimeoutExpiry once on the
 * scheduler timer and returns a TimeoutCancel that marks the request answered, so the expiry does
 * nothing if the answer comes first.
 */
package app.remote.cache;

import app.messages.PendingRequest;

class RequestTimeoutWatch {

	final QueuedRemote queue;

	/**
	 * volatile so that a write by the response path is seen by the timer task.
	 */
	volatile boolean answered;

	RequestTimeoutWatch(final QueuedRemote queue) {
		super();
		this.queue = queue;
		answered = false;
	}

	public Runnable armTimeout(final PendingRequest request) {

		final Exception timeoutError = new Exception(
				"Server took longer than 15 s to answer request.\n  Request: ["
						+ request + "].\n"
						+ "\n"
						+ " --- Appended in stack trace most recently requested message ---\n"
						+ "", queue.creationStack);
		queue.scheduler.timer().scheduleOnce(15000,
				new TimeoutExpiry(this, request, timeoutError));

		return new TimeoutCancel(this);
	}
}
