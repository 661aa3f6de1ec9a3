/*
 * Ends the store that saveValue starts: on success it reports the property reference with the
 * saved context to the owner's callback, and on failure it passes the error on.
 */
package ajnx.property;

import ajnx.core.ValueInfo;
import ajnx.loader.LoadCallback;

import one.core.nodes.OneTypedReference;

class ReferenceSaveCallback implements LoadCallback {
	final PropertyResolver owner;
	
	final OneTypedReference reference;
	final ValueInfo context;
	
	@Override
	public void onSuccess() {
		this.owner.callback.onValue(this.reference, this.context);
	}
	
	@Override
	public void onFailure(Throwable error) {
		this.owner.callback.onError(error);
	}
	
	ReferenceSaveCallback(PropertyResolver owner_, OneTypedReference reference_, ValueInfo context_) {
		this.owner = owner_;
		this.reference = reference_;
		this.context = context_;
	}
}
