package app.seed.remote;

import de.mxro.server.StopCallback;

/**
 * Retries reinitialize later; each run rechecks pending requests and may reschedule itself.
 */
class ReinitTask implements Runnable {

	final SeedRemote owner;
	final StopCallback statement;

	ReinitTask(SeedRemote owner, StopCallback statement) {
		super();
		this.owner = owner;
		this.statement = statement;
	}

	@Override
	public void run() {
		owner.reinitialize(statement);

	}

}
