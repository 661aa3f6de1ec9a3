/*
 * Runs after the connection has shut down following a successful write-only token commit, and asks
 * the processor to finalize the realm.
 */
package ajnx.realm;

import de.mxro.server.ShutdownCallback;

class WriteSuccessCallback implements ShutdownCallback {
	
	
	final WriteCommitCompletion parent;

	WriteSuccessCallback(final WriteCommitCompletion parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onShutdownComplete() {
			
		
		// The read-write token comes from WriteTokenTask, and the appended write-only token data
		// is passed on as the partner token.
		parent.parent.parent.owner.grantPartnerAccess(parent.parent.parent.message, parent.parent.reference,
				parent.parent.parent.token, parent.parent.data, 
				parent.parent.parent.callback);
		
		
		
				
		
	}

	@Override
	public void onFailure(final Throwable error) {
		parent.parent.parent.callback.onFailure(error);
		
	}

	

}
