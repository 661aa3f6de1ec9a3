/*
 * Sequential processor that takes one pending request per run from QueuedRemote's queue and
 * dispatches it; if the queue is empty, the run ends at once.
 */
package app.remote.cache;

import app.scheduling.Scheduler;
import app.concurrency.TaskExecutor;
import app.messages.PendingRequest;
import app.processing.ProcessCallback;
import app.processing.SequentialProcessor;

class QueueDrainer extends SequentialProcessor {
	final QueuedRemote queue;

	QueueDrainer(final QueuedRemote queue,
			final TaskExecutor executor, final Scheduler scheduler) {
		super(executor, scheduler);
		this.queue = queue;
	}

	@Override
	public void process(final ProcessCallback callback) {
		drainNext(callback);

	}

	private void drainNext(final ProcessCallback callback) {
		final PendingRequest request = queue.pendingQueue.poll();

		if (request == null) {
			callback.onDone();
			return;
		}

		// The run ends only when DrainCompletion is called after the response or error, and that
		// also triggers the next run, so requests go to the delegate one at a time in queue order.
		queue.dispatch(request, new DrainCompletion(this, callback));
	}
}
