/*
 * Processes realm management batches one message at a time and creates a realm for each request.
 * Each request passes through a chain of callback objects. The handler names the realm, a version
 * for the realm root is committed over a new client connection, and the root is loaded and given a
 * read-write token. Postbox realms also get a write-only token. Finally the handler finalizes the
 * realm before the listener hears of it. The RealmManager supplies the realm types, the secret,
 * the handler and the connections.
 */
package ajnx.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.utils.Names;
import ajnx.callbacks.ResponseCallback;
import app.client.factory.ClientSetup;
import app.messages.SeedSupport;
import ajnx.core.ValueInfo;
import ajnx.versions.VersionDataFactory;
import ajnx.versions.VersionEngine;
import de.mxro.server.ShutdownCallback;
import nx.auth.v01.TokenWithSecret;
import nx.core.Addressable;
import nx.core.Addresses;
import nx.core.Statements;
import nx.core.Values;
import nx.core.decorators.v01.AddressableValue;
import nx.core.domain.Version;
import nx.core.statements.v01.PutStatement;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.realm.RealmManagementMessage;
import nx.remote.messages.realm.RequestRealmMessage;
import nx.remote.messages.v01.CommitMessageData;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

import one.core.nodes.OneTypedReference;

public class RealmRequestProcessor implements RealmBatchProcessor {
	
	
	
	
	@Override
	public void processBatch(List<RealmManagementMessage> messages,
			ResponseCallback<RemoteResponse> callback) {
		
		final List<RemoteResponse> outputs = new ArrayList<RemoteResponse>(messages.size());
		
		// An empty batch answers at once with an empty list.
		processFrom(0, messages, outputs, callback);
		
	}
	
	public void processFrom(final int index, final List<RealmManagementMessage> inputs,
			final List<RemoteResponse> outputs, 
			final ResponseCallback<RemoteResponse> callback) {
		
		// The end of the batch has been reached, so all responses are present in input order.
		if (index >= inputs.size()) {
			
			callback.onSuccess(outputs);
			return;
		}
		
		final RealmManagementMessage message = inputs.get(index);
		
		// The collector calls processFrom with index+1 once this message has an answer, so the
		// next message starts from inside that callback.
		processMessage(message, new NodeResponseCollector(this, outputs, message, index, inputs, callback));
		
		
	}
	
	public void processMessage(final RealmManagementMessage message, final RealmCreationListener listener) {
		
		 // Only realm requests are supported. Any other message throws IllegalStateException to
		 // the caller.
		 if (SeedSupport.isRequestRealm(message)) {
	        	
	        	requestRealm(SeedSupport.toRequestRealm(message), listener);
	        			
	        } else {
	        	
	        	throw new IllegalStateException("Unsupported message format: [" + message.getClass() + "]");
	        	
	        }
		
	}
	
	private void requestRealm(final RequestRealmMessage message, final RealmCreationListener callback) {

		// Checked only when assertions are enabled. The secret is used for the root commit and for
		// loading the root.
		assert realmManager.getSecret() != null;
		
		final Map<?, ?> types = realmManager.getRealmTypes();
		// Maps the requested type to the handler's own type string. A type missing from the map
		// yields null.
		final String realmType = (String) types.get(message.getRealmType());
		
		// An unsupported type fails through the listener, which still records a response and lets
		// the batch continue.
		if (realmType == null) {
			callback.onFailure(new Exception(
					"This network server does not support realms of type [" + message.getRealmType() + "]\n"
					+ "  Message: [" + message + "]"
					
					));
			return;
		}
		
		// The id depends only on the title, so two requests with the same title can share an id.
		// DefaultRealmHandler keeps their names apart with its counter.
		final String realmId = Names.toIdentifier(message.getRealmTitle(), 7); 
		
		// The handler answers through RealmLoadCallback, which calls createRealmRoot with the
		// chosen name.
		realmManager.getRealmHandler().createRealm(realmType, realmId, new RealmLoadCallback(this, message, callback));
		
		
	}
	
	 final void createRealmRoot(
			final RequestRealmMessage message, final RealmCreationListener callback,
			
			final String realmName) {
		
		// The realm title becomes the value stored at the realm name's address.
		final AddressableValue value = Values.builder().value(message.getRealmTitle()).at(realmName);
		
		final PutStatement statement = Statements.put().of(value);
		
		// Applying the put produces the new version. The cast below assumes it is chained.
		final Version committed = VersionEngine.instance().apply(statement);
		
		assert committed instanceof ChainedVersionData;
		
		// Pairs the new version with a relative version that points at the parent address of its
		// URI, and signs with the manager's secret.
		final CommitMessageData commit = new CommitMessageData((ChainedVersionData) committed,
				new RelativeVersionData(Addresses.of(VersionDataFactory.parentOf(Addresses.of(((ChainedVersionData) committed).getUri()))), 0),
				realmManager.getSecret());
		
		
		// Each request gets a fresh connection. It is passed down the callback chain and shut down
		// by the failure callbacks and after the write-only token commit.
		final RemoteConnection client = realmManager.getConnectionFactory().createConnection();
		
		client.send(Names.toMessages(commit), new RealmMessageResponseCallback(this, value, message, callback, client));	
		
		
	}
	 
	 
	 
	 
	  void loadRealmRoot(
			final Addressable addressable, 
			final RequestRealmMessage message, final RealmCreationListener callback,
			final RemoteConnection client) {
		
		
		 // Loads the root that was just committed, using the manager's secret. RealmRootCreateTask
		 // continues with token creation.
		 ClientSetup.defaultSession(client).load(addressable).withSecret(realmManager.getSecret())
				.and(new RealmRootCreateTask(this, message, client, callback));
		
		
	}
	  
	  final void grantAccess(final RequestRealmMessage message, final OneTypedReference<Object> reference,
			  final TokenWithSecret token, final RemoteConnection client,
			  final ValueInfo valueInfo, final RealmCreationListener callback) {
		  
		
		  // Only for postbox realms: reloads the root with the read-write token's secret, after
		  // which WriteTokenTask appends a write-only token.
		  valueInfo.gateway().load(reference).withSecret(token.getSecret()).in(valueInfo)
		  		.and(new WriteTokenTask(this, client, message, token, callback));
		
	  }
	  
	  final void grantPartnerAccess(final RequestRealmMessage message, final OneTypedReference<Object> reference,
			  final TokenWithSecret token, final TokenWithSecret partnerToken, final RealmCreationListener callback) {
		  
		 
		  // The last step of a successful request: the handler finalizes the realm, and
		  // PartnerTokenCallback then reports it to the listener.
		  realmManager.getRealmHandler().finalizeRealm(new PartnerTokenRequest(this, reference, message), 
				  new PartnerTokenCallback(this, message, callback, reference, token, partnerToken));
		  
	  }
	
	
	
	private final nx.server.realm.RealmManager realmManager;
	
	public RealmRequestProcessor(final nx.server.realm.RealmManager realmManager) {
		super();
		
		this.realmManager = realmManager;
	}

	@Override
	public void whenIdle(ShutdownCallback callback) {
		// Idleness is delegated to the realm handler's shutdown, which DefaultRealmHandler
		// completes at once.
		realmManager.getRealmHandler().shutdown(callback);
		
	}

	

	
	
	

}
