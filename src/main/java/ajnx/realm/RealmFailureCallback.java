/*
 * Reports the error of a failed realm root commit once the client connection has shut down. If the
 * shutdown itself fails, that error is reported instead.
 */
package ajnx.realm;

import de.mxro.server.ShutdownCallback;

class RealmFailureCallback implements ShutdownCallback {
	
	
	final RealmMessageResponseCallback parent;
	final Throwable error;
	
	

	RealmFailureCallback(final RealmMessageResponseCallback parent,
			final Throwable error) {
		super();
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void onShutdownComplete() {
		
		parent.callback.onFailure(error);
		
	}

	@Override
	public void onFailure(final Throwable error) {
		parent.callback.onFailure(error);
		
	}

	

}
