/*
 * Receives the result of the refresh that RealmRootCreateTask starts; the result is dropped and
 * nothing is passed on.
 */
package ajnx.realm;

import ajnx.callbacks.ResultCallback;
import ajnx.results.Result;

class GrantRealmCompletion extends ResultCallback {
	
	final RealmRootCreateTask parent;

	GrantRealmCompletion(final RealmRootCreateTask parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onResult(final Result result) {
		// never mind
		
	}
	
	

}
