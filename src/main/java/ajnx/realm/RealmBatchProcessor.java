/*
 * Contract for processing a batch of realm management messages with one callback for all the
 * responses, and for reporting when processing has gone idle.
 */
package ajnx.realm;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import de.mxro.server.ShutdownCallback;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.realm.RealmManagementMessage;

public interface RealmBatchProcessor {
	
	
	void processBatch(final List<RealmManagementMessage> messages, 
			final ResponseCallback<RemoteResponse> callback);
	
	void whenIdle(final ShutdownCallback callback);
	
	
	

}
