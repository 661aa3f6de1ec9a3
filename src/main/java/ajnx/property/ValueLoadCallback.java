/*
 * Once the value child node has loaded, stores the owner's type reference into it and chains
 * ValueSaveCallback for the outcome; a load failure goes straight to the owner's callback and
 * nothing is stored.
 */
package ajnx.property;

import ajnx.core.ValueInfo;
import ajnx.loader.LoadCallback;
import ajnx.loader.Loader;

import one.core.nodes.OneValue;

class ValueLoadCallback implements LoadCallback {
	final PropertyResolver owner;
	
	final OneValue value;
	final ValueInfo context;
	
	@Override
	public void onSuccess() {
		Loader.store(
			owner.reference,
			this.value,
			this.context,
			new ValueSaveCallback(this)
		);
	}
	
	@Override
	public void onFailure(Throwable error) {
		this.owner.callback.onError(error);
	}
	
	ValueLoadCallback(PropertyResolver owner_, OneValue value_, ValueInfo context_) {
		this.owner = owner_;
		this.value = value_;
		this.context = context_;
	}
}
