/*
 * Turns the outcome of one realm request into a RequestNodeResponse and then resumes the batch at
 * the next message. It carries the shared output list, the full input list, the current position
 * and the batch callback, so RealmRequestProcessor.processFrom can continue the sequence. Success
 * and failure each add one response, which keeps outputs in the same order as inputs.
 */
package ajnx.realm;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.auth.v01.TokenWithSecret;
import nx.core.Addressable;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.realm.RealmManagementMessage;
import nx.remote.messages.realm.v01.RequestNodeResponse;
import nx.remote.messages.realm.v01.RequestNodeResponse.Outcome;

class NodeResponseCollector implements RealmCreationListener {
	
	final ResponseCallback callback;
	
	final List<RemoteResponse> responses;
	final RealmManagementMessage message;
	final int index;
	final List<RealmManagementMessage> inputs;
	
	final RealmRequestProcessor owner;
	
	
	NodeResponseCollector(final RealmRequestProcessor owner,
			final List<RemoteResponse> responses, final RealmManagementMessage message, 
			final int index, final List<RealmManagementMessage> inputs,
			final ResponseCallback callback
			) {
		super();
		
		this.owner = owner;
		this.responses= responses;
		this.message = message;
		this.index = index;
		this.inputs = inputs;
		this.callback = callback;
	}
	
	
	
	
	@Override
	public void onRealmCreated(final Addressable realmRoot, final TokenWithSecret token, final TokenWithSecret partnerToken) {
		
		
		
		final RequestNodeResponse output = new RequestNodeResponse();
		output.outcome = Outcome.REALM_CREATED;
		output.realmRoot = realmRoot;
		output.token = token;
		output.partnerToken = partnerToken;
		
		
		// Added before moving on, so this response sits at the same position as its request.
		responses.add(output);
		
		// For a batch of two messages, index 0 leads to processFrom(1), and index 1 leads to
		// processFrom(2), which delivers both responses.
		owner.processFrom(index+1, inputs, responses, callback);
		
		
	}

	@Override
	public void onFailure(final Throwable error) {
		
		final RequestNodeResponse output = new RequestNodeResponse();
		output.outcome = Outcome.FAIL;
		
		// A failure is recorded as a response instead of failing the batch, so later messages are
		// still processed.
		output.exception = error;
		
		
		responses.add(output);
		// The next message runs even after a failure, just as it does after success.
		owner.processFrom(index+1, inputs, responses, callback);
				
		
	}

}
