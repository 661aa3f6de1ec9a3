/*
 * Handles the commit that follows the read-write token append for realms that are not postbox
 * realms.
 */
package ajnx.realm;

import ajnx.callbacks.CommitCallback;

class RealmGrantTask extends CommitCallback {
	
	final TokenCreateCallback parent;
	

	RealmGrantTask(final TokenCreateCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onSuccess() {
		

		// On success the realm goes straight to finalizing, with null as the partner token.
		parent.parent.owner.grantPartnerAccess(parent.parent.message, 
				parent.reference, parent.token, null, parent.parent.callback);
					 
		
	}

	@Override
	public void onFailure(final Throwable error) {
		
		// On failure the client connection is shut down first, and the error is reported
		// afterwards.
		parent.parent.client.shutdown(new GrantFailureCallback(this, error));
		
	}

	

}
