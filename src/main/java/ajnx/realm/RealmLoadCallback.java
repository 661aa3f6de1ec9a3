/*
 * Receives the realm name the realm handler chose and continues the request by creating the realm
 * root under that name. The original message and listener are kept for the later steps.
 */
package ajnx.realm;

import nx.remote.messages.realm.RequestRealmMessage;
import nx.server.realm.RealmNameCallback;

class RealmLoadCallback implements RealmNameCallback {
	
	
	final RealmRequestProcessor owner;
	final RequestRealmMessage message;
	final RealmCreationListener callback;
	
	

	RealmLoadCallback(final RealmRequestProcessor owner,
			final RequestRealmMessage message, final RealmCreationListener callback) {
		super();
		this.owner = owner;
		this.message = message;
		this.callback = callback;
	}

	

	@Override
	public void onRealmName(final String realmName) {

		owner.createRealmRoot(message, callback, realmName);
		
	}

	

}
