/*
 * Handles the append of the write-only token for postbox realms and commits it, passing the
 * outcome to WriteCommitCompletion. It keeps the reference and token data so the finalization step
 * can report them.
 */
package ajnx.realm;

import ajnx.callbacks.AppendCallback;
import ajnx.results.AppendResult;
import ajnx.core.ValueInfo;
import nx.auth.v01.TokenData;

import one.core.nodes.OneTypedReference;

class WriteTokenCallback extends AppendCallback<TokenData> {
	
	
	final WriteTokenTask parent;
	final OneTypedReference<Object> reference;
	final TokenData data;
	
	
	WriteTokenCallback(final WriteTokenTask parent,
			final OneTypedReference<Object> reference,
			final TokenData data) {
		super();
		this.parent = parent;
		this.reference = reference;
		this.data = data;
	}

	@Override
	public void onSuccess(final AppendResult<TokenData> result) {
		
		
		final ValueInfo valueInfo = result.valueInfo();
		
		
		valueInfo.gateway().commit(valueInfo).and(new WriteCommitCompletion(this));
		
	}

	@Override
	public void onFailure(final Throwable error) {

		// A failed append shuts the client down before WriteTokenFailureCallback reports the
		// error.
		parent.client.shutdown(new WriteTokenFailureCallback(this, error));
		
	}

	

}
