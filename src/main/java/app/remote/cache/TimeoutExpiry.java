/*
 * Timer task for one dispatched request: if the watch was not marked answered, the request's
 * callback receives the timeout error.
 */
package app.remote.cache;

import app.messages.PendingRequest;

class TimeoutExpiry implements Runnable {
	final RequestTimeoutWatch watch;
	final PendingRequest request;
	final Throwable timeoutError;

	TimeoutExpiry(final RequestTimeoutWatch watch, final PendingRequest request,
			final Throwable timeoutError) {
		super();
		this.watch = watch;
		this.request = request;
		this.timeoutError = timeoutError;
	}
	
	@Override
	public void run() {
		if (watch.answered) {
			// nothing to do
			return;
		}

		request.callback.onFailure(timeoutError);
		
		// After the callback has the error, the same error is also thrown from this task, wrapped
		// in a RuntimeException.
		throw new RuntimeException(timeoutError);
	}
}
