/*
 * Routing predicate for RealmRemoteWrapper: it accepts a message only when it is a realm
 * management message. The stored owner plays no part in the check.
 */
package ajnx.realm;

import app.filters.Filter;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.realm.RealmManagementMessage;

class RealmMessageFilter implements Filter<RemoteMessage> {
	
	final RealmRemoteWrapper owner;

	RealmMessageFilter(final RealmRemoteWrapper owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean accepts(final RemoteMessage item) {
	
		return item instanceof RealmManagementMessage;
	}

}
