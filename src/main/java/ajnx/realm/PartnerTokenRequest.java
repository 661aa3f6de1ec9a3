/*
 * Describes a newly created realm to the handler's finalizeRealm. It only stores the processor,
 * the realm root reference and the request message that asked for the realm.
 */
package ajnx.realm;

import nx.remote.messages.realm.RequestRealmMessage;
import nx.server.realm.RealmDescription;

import one.core.nodes.OneTypedReference;

class PartnerTokenRequest implements RealmDescription {
	
	final RealmRequestProcessor owner;
	final OneTypedReference<Object> reference;
	final RequestRealmMessage message;
	

	PartnerTokenRequest(final RealmRequestProcessor owner,
			final OneTypedReference<Object> reference, final RequestRealmMessage message) {
		super();
		this.owner = owner;
		this.reference = reference;
		this.message = message;
	}

}
