/*
 * Acts as a remote connection that hands realm management messages to a batch processor and counts
 * batches still awaiting an answer. send raises the counter before processing, and
 * PendingDecrementCallback lowers it when the processor answers. shutdown waits for the counter to
 * reach zero and then asks the processor to report idleness.
 */
package ajnx.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ajnx.callbacks.ResponseCallback;
import de.mxro.server.ShutdownCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.realm.RealmManagementMessage;

/**
 * This remote handles realm management messages.
 */
public class ManagedRemote implements RemoteConnection {
	

	private final RealmBatchProcessor batchProcessor;
	
	

	

	@Override
	public void send(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
		
		
		// Counted before processing starts, so a shutdown that arrives meanwhile waits for this
		// batch.
		pendingCount.incrementAndGet();
		
		final List<RealmManagementMessage> inputs = new ArrayList<RealmManagementMessage>(messages.size());
		
		for (final RemoteMessage message : messages) {
			
			assert message instanceof RealmManagementMessage;
			
			inputs.add((RealmManagementMessage) message);
		}
		
		
		batchProcessor.processBatch(inputs, new PendingDecrementCallback(this, callback));
		
		
	}
	
	

	public ManagedRemote(final RealmBatchProcessor batchProcessor) {
		super();
		
		this.batchProcessor = batchProcessor;
		
	}
	
	final AtomicInteger pendingCount = new AtomicInteger(0);

	
	
	@Override
	public void shutdown(final ShutdownCallback callback) {
		// wait until all pending batches have been answered
		while (pendingCount.get() > 0) {
			
			try {
				// Polls every 10 milliseconds and blocks the calling thread for the whole wait.
				Thread.sleep(10);
			} catch (InterruptedException error) {
				// An interrupted wait ends the shutdown with the interruption as its error, and
				// the processor is not asked about idleness.
				callback.onFailure(error);
				return;
			}
			
		}
		
		// Reached only when no batch is outstanding. For RealmRequestProcessor this shuts down the
		// realm handler.
		batchProcessor.whenIdle(callback);
		
	}

	

}
