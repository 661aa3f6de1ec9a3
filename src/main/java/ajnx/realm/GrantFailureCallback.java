/*
 * After the client connection has shut down, reports a failed commit of the read-write token to
 * the creation listener.
 */
package ajnx.realm;

import de.mxro.server.ShutdownCallback;

class GrantFailureCallback implements ShutdownCallback {
	
	
	final Throwable error;
	final RealmGrantTask parent;
	

	GrantFailureCallback(final RealmGrantTask parent, 
			final Throwable error) {
		super();
		this.error = error;
		this.parent = parent;
	}

	@Override
	public void onShutdownComplete() {
		
		// Goes from RealmGrantTask through TokenCreateCallback to RealmRootCreateTask to reach the
		// listener, and passes on the commit error.
		parent.parent.parent.callback.onFailure(error);
		
	}

	@Override
	public void onFailure(final Throwable error) {
		parent.parent.parent.callback.onFailure(error);
		
	}

}
