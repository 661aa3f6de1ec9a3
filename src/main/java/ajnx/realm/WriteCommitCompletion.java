/*
 * Handles the commit of the write-only token for postbox realms. Both outcomes shut the client
 * connection down first, and the next callback then finalizes the realm or reports the error.
 */
package ajnx.realm;

import ajnx.callbacks.CommitCallback;

class WriteCommitCompletion extends CommitCallback {
	
	
	final WriteTokenCallback parent;
	
	

	WriteCommitCompletion(final WriteTokenCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onSuccess() {
		
		parent.parent.client.shutdown(new WriteSuccessCallback(this));
		
		
	}

	
	@Override
	public void onFailure(final Throwable error) {

		parent.parent.client.shutdown(new WriteFailureCallback(this, error));
		
	}

	

}
