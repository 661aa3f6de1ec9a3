/*
 * Called when a dispatched request has been answered: it first ends the current processing run
 * with onDone, then triggers the drainer so the next queued request is taken.
 */
package app.remote.cache;

import app.processing.ProcessCallback;

class DrainCompletion implements DrainCallback {

	final ProcessCallback callback;

	final QueueDrainer drainer;

	DrainCompletion(final QueueDrainer drainer,
			final ProcessCallback callback) {
		super();
		this.drainer = drainer;
		this.callback = callback;
	}

	@Override
	public void onDrained() {
		callback.onDone();
		drainer.trigger();
	}
}
