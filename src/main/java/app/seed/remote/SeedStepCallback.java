/*
 * Callback for one message in SeedRemote's sequential chain: it passes that message's answer or
 * error to its batch slot, then asks the owner to send index + 1.
 */
package app.seed.remote;

import java.util.List;

import ajnx.callbacks.ResponseBatch;
import ajnx.response.ResponseListener;
import nx.remote.messages.RemoteResponse;

class SeedStepCallback implements ResponseListener<RemoteResponse> {

	final SeedRemote owner;
	final ResponseListener callback;
	final int index;
	final List messages;

	final ResponseBatch batch;

	SeedStepCallback(
			SeedRemote owner,
			ResponseListener callback,
			int index,
			List messages,
			ResponseBatch batch) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.index = index;
		this.messages = messages;
		this.batch = batch;
	}

	@Override
	public void onResponse(RemoteResponse response) {
		callback.onResponse(response);
		// Moving on only after forwarding keeps answers in message order. If a request is never
		// answered, the later messages are never sent.
		owner.sendFrom(index + 1, messages, batch);
	}

	@Override
	public void onError(Throwable ex) {
		callback.onError(ex);
		owner.sendFrom(index + 1, messages, batch);
	}

}
