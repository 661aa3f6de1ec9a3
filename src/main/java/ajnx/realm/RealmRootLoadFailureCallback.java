/*
 * Reports a failed realm root load once the client connection has shut down, wrapping the error in
 * an exception that names the context. If the shutdown fails, its error is reported unwrapped
 * instead.
 */
package ajnx.realm;

import de.mxro.server.ShutdownCallback;

class RealmRootLoadFailureCallback implements ShutdownCallback {
	
		
		

		final RealmRootCreateTask parent;
		final Throwable error;
		
		
		
		RealmRootLoadFailureCallback(final RealmRootCreateTask parent,
				final Throwable error) {
			super();
			this.parent = parent;
			this.error = error;
		}

		@Override
		public void onShutdownComplete() {
			
			
			parent.callback.onFailure(new Exception("Unexpected exception while loading newly created realm root.", error));
			
		}

		@Override
		public void onFailure(final Throwable error) {
			parent.callback.onFailure(error);
			
		}

		
		

}
