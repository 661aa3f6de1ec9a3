/*
 * Continues a realm request once the newly committed realm root has loaded. It creates a
 * read-write token for the root node and appends it, after which TokenCreateCallback picks the
 * next step. If the load fails, the client connection is shut down and
 * RealmRootLoadFailureCallback reports the error.
 */
package ajnx.realm;

import nx.auth.Tokens;
import nx.auth.v01.Token.Authorization;
import nx.auth.v01.TokenData;
import nx.remote.RemoteConnection;
import nx.remote.messages.realm.RequestRealmMessage;

import ajnx.callbacks.LoadCallback;
import ajnx.results.LoadResult;
import ajnx.core.ValueInfo;
import one.core.nodes.OneTypedReference;

class RealmRootCreateTask extends LoadCallback {
	
	
	
	

	

	


	final RequestRealmMessage message;
	final RealmCreationListener callback;
	final RealmRequestProcessor owner;
	final RemoteConnection client;
	
	

	RealmRootCreateTask(final RealmRequestProcessor owner,
			final RequestRealmMessage message, final RemoteConnection client, final RealmCreationListener callback) {
		super();
		this.owner = owner;
		this.message = message;
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onSuccess(final LoadResult<Object> result) {
		

		final OneTypedReference<Object> reference = result.reference();
		
		final ValueInfo valueInfo = result.valueInfo();

		 // A new token, limited to the loaded root node, with read and write authorization.
		 final TokenData tokenData = Tokens.forNode(Tokens.withAuthorization(Tokens.newToken(), Authorization.READWRITE), 
					reference.getId());
		 
		 // Passes the token data to TokenCreateCallback so the later steps can use it as the
		 // realm's token.
		 valueInfo
		.gateway().append(tokenData).to(reference).in(valueInfo)
		.and(new TokenCreateCallback(this, reference, tokenData));
		 
		 
		 // Issued right after the append call. GrantRealmCompletion ignores its outcome.
		 valueInfo.gateway().refresh(valueInfo).and(new GrantRealmCompletion(this));
	}

	@Override
	public void onFailure(final Throwable error) {
		
		client.shutdown(new RealmRootLoadFailureCallback(this, error));
		
	}

}
