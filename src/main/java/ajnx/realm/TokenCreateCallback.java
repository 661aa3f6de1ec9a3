/*
 * Handles the result of appending the read-write token to the realm root. Postbox realms go on to
 * get an extra write-only token through grantAccess. Every other realm commits the append and
 * moves through RealmGrantTask to finalization.
 */
package ajnx.realm;

import nx.auth.v01.TokenWithSecret;

import ajnx.callbacks.AppendCallback;
import ajnx.results.AppendResult;
import ajnx.core.ValueInfo;
import one.core.nodes.OneTypedReference;

class TokenCreateCallback extends AppendCallback<TokenWithSecret> {
	
	final RealmRootCreateTask parent;
	final OneTypedReference<Object> reference;
	final TokenWithSecret token;
	

	TokenCreateCallback(final RealmRootCreateTask parent,
			final OneTypedReference<Object> reference, 
			final TokenWithSecret token) {
		super();
		this.parent = parent;
		this.reference = reference;
		this.token = token;
	}

	@Override
	public void onSuccess(final AppendResult<TokenWithSecret> result) {
		
		final ValueInfo valueInfo = result.valueInfo();
		// postbox realms also get a write-only token for the partner
		if (parent.message.getRealmType().equals("postbox")) {
			parent.owner.grantAccess(parent.message, reference, token, parent.client, valueInfo, parent.callback);
			// Return so that the commit below does not also run. WriteTokenCallback commits on
			// this path instead.
			return;
		}
		
		
		// The append is committed before the realm is finalized.
		valueInfo
		.gateway().commit(valueInfo).and(
				
				
				new RealmGrantTask(this));
		
		
		 
		
		
		
	}

	@Override
	public void onFailure(final Throwable error) {
		
		parent.client.shutdown(new TokenCreateFailureCallback(this, error));
		
	}

}
