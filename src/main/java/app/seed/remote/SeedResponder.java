/*
 * Answers one seed request for SeedRemote. A failure decrements the pending count and answers the
 * slot at once. A successful seed is deferred as a SeededNotifier task given to the listener.
 */
package app.seed.remote;

import ajnx.response.ResponseListener;
import app.responses.SeedResponseListener;
import nx.remote.messages.seed.v01.SeedFailureResponse;
import nx.remote.messages.seed.v01.SeededResponse;

class SeedResponder implements SeedResponseListener {

	final ResponseListener callback;
	final SeedRemote owner;

	SeedResponder(SeedRemote owner, ResponseListener callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSeeded(String seedId, String task) {

		final SeededResponse msg = new SeededResponse(seedId, task);
		// The pending count is not decremented here; the notifier does that when the listener runs
		// the task.
		owner.listener.onTask(new SeededNotifier(this, msg));

	}

	@Override
	public void onSeedFailure(Throwable failure) {

		owner.pendingCount.decrementAndGet();

		final SeedFailureResponse response = new SeedFailureResponse(failure);
		callback.onResponse(response);
	}

}
