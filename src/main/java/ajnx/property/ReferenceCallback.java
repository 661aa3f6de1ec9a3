/*
 * Handles the events of the reference query that resolveReference starts. A found reference goes
 * to saveValue, and an unauthorized event or an error goes to the owner's callback. When the query
 * reports the lookup impossible, it first retries by name against the cache; if that misses, it
 * queries by the node reference, filtered by the owner's name, and leaves the outcome to
 * ValueResultCallback.
 */
package ajnx.property;

import ajnx.base.FullCallback;
import ajnx.event.ImpossibleEvent;
import ajnx.event.ReferenceEvent;
import ajnx.event.UnauthorizedEvent;
import ajnx.core.ValueInfo;

import one.core.nodes.OneTypedReference;

class ReferenceCallback extends FullCallback {
	final PropertyResolver owner;
	
	final ValueInfo context;
	final OneTypedReference reference;
	
	@Override
	public void onReference(ReferenceEvent referenceEvent) {
		this.owner.saveValue(referenceEvent.getReference(), this.context);
	}
	
	@Override
	public void onUnauthorized(UnauthorizedEvent unauthorizedEvent) {
		this.owner.callback.onError(new Exception(unauthorizedEvent.getMessage()));
	}
	
	@Override
	public void onImpossible(ImpossibleEvent impossibleEvent) {
		assert this.context != null;
		
		if (this.owner.tryResolveByName(this.reference, this.context)) return;
		
		this.context.getQuery()
			.byReference(this.reference)
			.filter(one.core.utils.Checks.nullable(this.owner.name))
			.execute(this.context)
			.run(new ValueResultCallback(this, impossibleEvent));
	}
	
	@Override
	public void onError(Throwable error) {
		this.owner.callback.onError(error);
	}
	
	ReferenceCallback(PropertyResolver owner_, ValueInfo context_, OneTypedReference reference_) {
		this.owner = owner_;
		this.context = context_;
		this.reference = reference_;
	}
}
