/*
 * Last step of QueuedRemote's close: once the delivery executor has shut down, it passes success
 * or the failure cause on to the completion callback that was given to close.
 */
package app.remote.cache;

import app.concurrency.ExecutorShutdownCallback;
import de.mxro.server.CompletionCallback;

class CompletionForwarder implements ExecutorShutdownCallback {
	final CompletionCallback completion;

	final QueuedRemote queue;

	CompletionForwarder(final QueuedRemote queue, final CompletionCallback completion) {
		super();
		this.queue = queue;
		this.completion = completion;
	}

	@Override
	public void onSuccess() {
		completion.onSuccess();
	}

	@Override
	public void onFailure(final Throwable cause) {

		completion.onFailure(cause);
	}
}
