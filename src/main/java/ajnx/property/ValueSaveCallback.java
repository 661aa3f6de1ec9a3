/*
 * Last step of the load route: once the type is stored in the child node, wraps that node with
 * Environment.of and reports it with the saved context; failures go to onError.
 */
package ajnx.property;

import ajnx.env.Environment;
import ajnx.loader.LoadCallback;

class ValueSaveCallback implements LoadCallback {
	final ValueLoadCallback parent;
	
	@Override
	public void onSuccess() {
		this.parent.owner.callback.onValue(
			Environment.of(this.parent.value),
			this.parent.context
		);
	}
	
	@Override
	public void onFailure(Throwable error) {
		this.parent.owner.callback.onError(error);
	}
	
	ValueSaveCallback(ValueLoadCallback parent_) {
		this.parent = parent_;
	}
}
