/*
 * Runs once QueuedRemote's delegate connection has closed: on success it continues with
 * closeInternal to shut down the drainer and the delivery executor; on failure it reports the
 * cause and that shutdown is not started.
 */
package app.remote.cache;

import de.mxro.server.CompletionCallback;

class CloseHandler implements CompletionCallback {
	final CompletionCallback completion;

	final QueuedRemote queue;

	CloseHandler(final QueuedRemote queue, final CompletionCallback completion) {
		super();
		this.queue = queue;
		this.completion = completion;
	}

	@Override
	public void onSuccess() {
		queue.closeInternal(completion);
	}

	@Override
	public void onFailure(final Throwable cause) {

		completion.onFailure(cause);
	}
}
