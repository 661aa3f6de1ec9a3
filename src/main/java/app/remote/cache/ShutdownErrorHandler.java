package app.remote.cache;

import de.mxro.server.CompletionCallback;

/**
 * Reports the drainer error if the executor stopped normally. If the executor also failed, its
 * cause replaces the drainer error.
 */
class ShutdownErrorHandler implements CompletionCallback {
	final ShutdownCallback parent;
	final Throwable error;

	ShutdownErrorHandler(final ShutdownCallback parent, final Throwable error) {
		super();
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void onSuccess() {
		// executor stopped normally,
		// stopping of queue processing ended with errors
		parent.completion.onFailure(error);
	}

	@Override
	public void onFailure(final Throwable cause) {

		// both executor stopping and queue processing failed
		parent.completion.onFailure(cause);
	}
}
