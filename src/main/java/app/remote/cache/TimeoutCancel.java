/*
 * Runnable returned by armTimeout; running it marks the watch answered, so a later TimeoutExpiry
 * does nothing.
 */
package app.remote.cache;

class TimeoutCancel implements Runnable {
	final RequestTimeoutWatch watch;

	TimeoutCancel(final RequestTimeoutWatch watch) {
		super();
		this.watch = watch;
	}

	@Override
	public void run() {
		watch.answered = true;
	}
}
