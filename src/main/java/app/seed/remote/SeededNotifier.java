/*
 * Completes a successful seed when run: it first decrements the owner's pending count, then gives
 * the seeded response to the request's slot.
 */
package app.seed.remote;

import app.seed.Task;
import nx.remote.messages.RemoteResponse;

class SeededNotifier implements Task {

	final RemoteResponse response;
	final SeedResponder parent;

	SeededNotifier(SeedResponder parent, RemoteResponse response) {
		super();
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {

		parent.owner.pendingCount.decrementAndGet();
		parent.callback.onResponse(response);
	}

}
