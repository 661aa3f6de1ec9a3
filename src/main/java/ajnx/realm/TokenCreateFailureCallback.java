/*
 * Reports a failed read-write token append to the listener once the client connection has shut
 * down. If the shutdown fails, its error is reported instead.
 */
package ajnx.realm;

import de.mxro.server.ShutdownCallback;

class TokenCreateFailureCallback implements ShutdownCallback {
	
	
	final TokenCreateCallback parent;
	final Throwable error;
	
	

	TokenCreateFailureCallback(final TokenCreateCallback parent,
			final Throwable error) {
		super();
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void onShutdownComplete() {
		parent.parent.callback.onFailure(error);
		
	}

	@Override
	public void onFailure(final Throwable error) {
		
		parent.parent.callback.onFailure(error);
		
	}

	

}
