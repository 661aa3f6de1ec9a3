/*
 * Reports a failed write-only token commit once the client connection has shut down. It goes
 * through WriteCommitCompletion and WriteTokenCallback back to WriteTokenTask, whose listener gets
 * the commit error or the shutdown error.
 */
package ajnx.realm;

import de.mxro.server.ShutdownCallback;

class WriteFailureCallback implements ShutdownCallback {
	
	
	final WriteCommitCompletion parent;
	final Throwable error;
	
	

	WriteFailureCallback(final WriteCommitCompletion parent,
			final Throwable error) {
		super();
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void onShutdownComplete() {
		
		parent.parent.parent.callback.onFailure(error);
		
		
		
	}

	@Override
	public void onFailure(final Throwable error) {
		parent.parent.parent.callback.onFailure(error);
		
	}

	

}
