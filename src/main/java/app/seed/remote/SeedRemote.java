/*
 * Handles a batch of seed messages one at a time. sendFrom gives one message to the listener, and
 * a SeedStepCallback moves on to the next index once that message is answered or fails.
 * pendingCount holds requests given to the listener whose answers have not yet been delivered;
 * SeedResponder and SeededNotifier decrement it. reinitialize sets a flag so that send refuses new
 * batches. It keeps rescheduling itself until pendingCount is zero, then asks the listener to
 * stop.
 */
package app.seed.remote;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ajnx.callbacks.ResponseBatch;
import ajnx.callbacks.ResponseCallback;
import ajnx.response.ResponseListener;
import app.messages.SeedSupport;
import app.scheduling.Scheduler;
import app.seed.SeedListener;
import de.mxro.server.StopCallback;
import nx.remote.RemoteHandler;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.seed.SeedMessage;

public class SeedRemote implements RemoteHandler {

	private final Scheduler scheduler;

	final SeedListener listener;
	final AtomicInteger pendingCount;

	@Override
	public void reinitialize(StopCallback callback) {
		// Set before the pending check so that send refuses new batches while the wait goes on.
		reinitializing = true;
		// While requests are pending, a ReinitTask runs after a delay of 5 in the timer's units
		// and checks again.
		if (pendingCount.get() > 0) {
			// retry once the pending seed requests are answered
			scheduler.timer().scheduleOnce(5, new ReinitTask(this, callback));
			return;
		}

		listener.onStop(callback);
	}

	final void sendFrom(
			final int startAt,
			final List<RemoteMessage> messages,
			final ResponseBatch<RemoteMessage, RemoteResponse> batch) {

		// Ends the chain: with 3 messages, the answer to index 2 calls sendFrom(3), which returns
		// here. An empty list returns at once.
		if (startAt >= messages.size()) {
			return;
		}

		final RemoteMessage message = messages.get(startAt);

		assert message instanceof SeedMessage;

		final SeedMessage seedMessage = (SeedMessage) message;

		final ResponseListener<RemoteResponse> callback =
				batch.slotFor(message);

		sendOne(seedMessage, new SeedStepCallback(this, callback, startAt,
				messages, batch));
	}

	private final void sendOne(
			SeedMessage message,
			ResponseListener<RemoteResponse> callback) {

		// An unsupported message becomes an error on the step callback, which still moves on, so
		// one bad entry does not stop the rest.
		if (!SeedSupport.isSupported(message)) {
			callback.onError(new Exception("Message of type ["
					+ message.getClass()
					+ "] not supported."));
			return;
		}
		// Counted before the listener gets the request, so a quick answer cannot drive the count
		// below zero.
		pendingCount.incrementAndGet();
		listener.onSeedResponse(new SeedResponder(this, callback));
	}

	@Override
	public void send(
			List<RemoteMessage> messages,
			final ResponseCallback<RemoteResponse> callback) {

		// The whole batch is refused with a single failure, and no message is sent.
		if (reinitializing) {
			callback.onFailure(new Exception(
					"Seed handler is currently reinitializing. Please try in a few minutes."));
			return;
		}

		sendFrom(0, messages, new ResponseBatch<RemoteMessage, RemoteResponse>(
				messages, callback));
	}

	public SeedRemote(Scheduler scheduler, SeedListener listener) {
		super();
		this.scheduler = scheduler;
		this.listener = listener;
		pendingCount = new AtomicInteger(0);
		reinitializing = false;
	}

	/**
	 * Volatile, so a change made in reinitialize is visible to send calls on other threads.
	 */
	private volatile boolean reinitializing;

}
