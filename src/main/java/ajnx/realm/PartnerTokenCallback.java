/*
 * Runs after the realm handler has finalized a realm. It reports the new realm to the creation
 * listener, using the realm root's id as its address along with the tokens gathered earlier.
 */
package ajnx.realm;

import nx.auth.v01.TokenWithSecret;
import nx.core.Addresses;
import nx.remote.messages.realm.RequestRealmMessage;
import nx.server.realm.RealmCompletionCallback;

import one.core.nodes.OneTypedReference;

class PartnerTokenCallback implements RealmCompletionCallback {

	final RealmRequestProcessor owner;
	final RequestRealmMessage message;
	final RealmCreationListener callback;
	final OneTypedReference<Object> reference;
	final TokenWithSecret token;
	final TokenWithSecret partnerToken;
	

	PartnerTokenCallback(final RealmRequestProcessor owner,
			final RequestRealmMessage message, final RealmCreationListener callback,
			final OneTypedReference<Object> reference, final TokenWithSecret token, final TokenWithSecret partnerToken) {
		super();
		this.owner = owner;
		this.message = message;
		this.callback = callback;
		this.reference = reference;
		this.token = token;
		this.partnerToken = partnerToken;
	}

	@Override
	public void onComplete() {
		
		
		
		// The reference is the realm root the tokens were created for. partnerToken is null on the
		// path that comes from RealmGrantTask.
		callback.onRealmCreated(Addresses.of(reference.getId()), token, partnerToken);
		
	}
	
	
	
	
	
	
}
