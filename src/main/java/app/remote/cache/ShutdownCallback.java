/*
 * Called when the drainer has shut down; in either case the delivery executor is shut down next,
 * and on failure ShutdownErrorHandler makes sure the drainer's error is still reported.
 */
package app.remote.cache;

import app.processing.ProcessorShutdownCallback;
import de.mxro.server.CompletionCallback;

class ShutdownCallback implements ProcessorShutdownCallback {
	final CompletionCallback completion;

	final QueuedRemote queue;

	ShutdownCallback(final QueuedRemote queue, final CompletionCallback completion) {
		super();
		this.queue = queue;
		this.completion = completion;
	}

	@Override
	public void onSuccess() {
		queue.completeClose(completion);
	}

	@Override
	public void onFailure(final Throwable cause) {

		// The executor is still stopped after a drainer failure, so no delivery threads are left
		// running.
		queue.completeClose(new ShutdownErrorHandler(this, cause));
	}
}
