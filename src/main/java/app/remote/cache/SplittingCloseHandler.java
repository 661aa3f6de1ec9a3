/*
 * Runs after SplittingRemote's first remote has closed: on success it goes on to close the second
 * remote; on failure it reports the cause and the second remote is not closed.
 */
package app.remote.cache;

import de.mxro.server.CompletionCallback;

class SplittingCloseHandler implements CompletionCallback {
	final CompletionCallback completion;
	final SplittingRemote splitter;
	
	SplittingCloseHandler(final SplittingRemote splitter, final CompletionCallback completion) {
		super();
		this.splitter = splitter;
		this.completion = completion;
	}

	@Override
	public void onSuccess() {
		splitter.closeSecondRemote(completion);
	}

	@Override
	public void onFailure(final Throwable cause) {
		completion.onFailure(cause);
	}
}
