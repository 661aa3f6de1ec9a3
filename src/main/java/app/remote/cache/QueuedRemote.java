/*
 * Connection that puts every sent batch into a concurrent queue and forwards the batches one at a
 * time to a delegate connection through a sequential drainer. The drainer dispatches a request,
 * waits until the response or error arrives, and then takes the next one. Results reach the
 * callers through a separate parallel delivery executor, so a slow caller callback does not hold
 * up sending. In debug mode each dispatch also arms a timeout. Closing runs in order: reject new
 * sends, close the delegate, shut down the drainer, then shut down the delivery executor.
 */
package app.remote.cache;

import java.util.List;
import java.util.Queue;

import app.scheduling.Scheduler;
import app.concurrency.TaskExecutor;
import app.messages.PendingRequest;
import app.processing.SequentialProcessor;
import ajnx.callbacks.ResponseCallback;
import de.mxro.server.CompletionCallback;
import nx.core.Environment;
import nx.remote.ClosableRemoteConnection;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

/**
 * USAGE: QueuedRemote needs to be closed properly to shut down the queue.
 */
public class QueuedRemote implements ClosableRemoteConnection {

	/**
	 * Receives the batches one at a time.
	 */
	private final RemoteConnection delegate;

	// queue is accessed concurrently
	// offer will happen concurrently by callers
	// poll will be processed in single thread
	final Queue<PendingRequest> pendingQueue;

	/**
	 * Runs the callers' callbacks on up to six threads, apart from the sending thread.
	 */
	private final TaskExecutor deliveryExecutor;
	private final SequentialProcessor drainer;

	/**
	 * volatile so that a close on one thread stops sends on other threads from being queued.
	 */
	private volatile boolean closing;

	public QueuedRemote(final RemoteConnection delegate,
			final Scheduler scheduler) {
		super();
		this.delegate = delegate;
		this.pendingQueue = scheduler.queues().<PendingRequest> newQueue(PendingRequest.class);
		this.deliveryExecutor = scheduler.executors().newParallelExecutor(6, this);
		this.scheduler = scheduler;

		closing = false;
		this.drainer = new QueueDrainer(this, scheduler.executors().newSequentialExecutor(
				this), scheduler);
		this.drainer.setTimeout(60000);
	}

	private final boolean enabled = false;

	Throwable creationStack;
	Scheduler scheduler;

	/**
	 * Called only by the drainer; drainCallback must be called exactly once per request, or the
	 * drainer never moves on to the next request.
	 */
	void dispatch(final PendingRequest request, final DrainCallback drainCallback) {
		Runnable disarmTimeout;

		// Timeouts exist only in debug mode; elsewhere a request with no answer keeps the drainer
		// waiting.
		if (Environment.isDebugMode()) {
			disarmTimeout = new RequestTimeoutWatch(this)
					.armTimeout(request);
			
		} else {
			// no timeout needed
			disarmTimeout = null;
		}

		delegate.send(request.messages, new ResponseHandler(this, request, disarmTimeout, drainCallback));

	}

	@Override
	public void send(final List<RemoteMessage> messages,
			final ResponseCallback<RemoteResponse> callback) {
		// Once close has begun, new sends fail at once, while requests already queued are still
		// drained.
		if (closing) {
			callback.onFailure(new Exception("Please try again later."));
			return;
		}

		if (Environment.isDebugMode()) {
			// Keeps the last sent batch as an exception, which becomes the cause in any timeout
			// error.
			creationStack = new Exception(messages.toString());
		}

		final PendingRequest request = new PendingRequest(messages, callback);

		// The request is queued before the drainer is triggered, so the run that starts can find
		// it.
		pendingQueue.offer(request);

		drainer.trigger();

	}

	void deliverResponse(PendingRequest request, final List<RemoteResponse> responses) {
		deliveryExecutor.execute(new ResponseDeliveryTask(this, request, responses));

	}

	void deliverError(PendingRequest request, final Throwable error) {
		deliveryExecutor.execute(new ErrorDeliveryTask(this, request, error));
	}

	/*
	 * Queue may be closed after draining. Ensures that all requests submitted
	 * before the close operation was triggered will also terminate with a
	 * response or an error message.
	 */
	@Override
	public void close(final CompletionCallback completion) {
		// Set first so that no send can be queued while the delegate and the drainer are closing.
		closing = true;
		
		if (delegate instanceof ClosableRemoteConnection) {
			((ClosableRemoteConnection)delegate).close(new CloseHandler(this, completion));
		} else {
			closeInternal(completion);
		}
	}

	/**
	 * Continues the close after the delegate has closed, or directly when the delegate cannot be
	 * closed.
	 */
	final void closeInternal(final CompletionCallback completion) {
		scheduleClose(completion);
	}
	
	private void scheduleClose(final CompletionCallback completion) {
		drainer.shutdown(new ShutdownCallback(this, completion));
	}

	/**
	 * Runs after the drainer has stopped, so any responses it dispatched have already been handed
	 * to this executor before the executor shuts down.
	 */
	final void completeClose(final CompletionCallback completion) {
		
		deliveryExecutor.shutdown(new CompletionForwarder(this, completion));
		
	}

}
