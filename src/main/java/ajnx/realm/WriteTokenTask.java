/*
 * Runs for postbox realms once the realm root has been reloaded with the read-write token's
 * secret. It creates a second token for the same root node, authorized only for writing, and
 * appends it. WriteTokenCallback then commits it, and the chain ends by finalizing the realm with
 * this token as the partner token.
 */
package ajnx.realm;

import ajnx.callbacks.LoadCallback;
import ajnx.results.LoadResult;
import ajnx.core.ValueInfo;
import nx.auth.Tokens;
import nx.auth.v01.Token.Authorization;
import nx.auth.v01.TokenData;
import nx.auth.v01.TokenWithSecret;
import nx.remote.RemoteConnection;
import nx.remote.messages.realm.RequestRealmMessage;

import one.core.nodes.OneTypedReference;

class WriteTokenTask extends LoadCallback {

	
	final RemoteConnection client;
	final RequestRealmMessage message;
	final TokenWithSecret token;
	final RealmCreationListener callback;
	final RealmRequestProcessor owner;
	
	

	WriteTokenTask(final RealmRequestProcessor owner, final RemoteConnection client,
			final RequestRealmMessage message, final TokenWithSecret token, final RealmCreationListener callback) {
		super();
		this.owner = owner;
		this.client = client;
		this.message = message;
		this.token = token;
		this.callback = callback;
	}

	@Override
	public void onSuccess(final LoadResult<Object> result) {
		
		final OneTypedReference<Object> reference = result.reference();
		final ValueInfo valueInfo = result.valueInfo();
		
		
		 // Built the same way as the read-write token in RealmRootCreateTask, but with write-only
		 // authorization.
		 final TokenData tokenData = Tokens.forNode(Tokens.withAuthorization(Tokens.newToken(), Authorization.WRITEONLY), 
					reference.getId());
		 
		 
		 // Appended through the gateway of the reloaded value, so the append happens under the
		 // read-write token's secret.
		 valueInfo.gateway().append(tokenData).to(reference).in(valueInfo)
		 .and(new WriteTokenCallback(this, reference, tokenData));
		 
	}

}
