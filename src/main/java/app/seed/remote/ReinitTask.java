/*
 * Deferred retry that SeedRemote.reinitialize schedules; running it calls reinitialize on the
 * owner again with the same stop callback.
 */
package app.seed.remote;

import de.mxro.server.StopCallback;

class ReinitTask implements Runnable {

	final SeedRemote owner;
	final StopCallback callback;

	ReinitTask(SeedRemote owner, StopCallback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.reinitialize(callback);

	}

}
