/*
 * Handles the by-reference query run after an impossible event. A result brings a new context, and
 * the name lookup is retried with it; if that misses, the original impossible event's value and
 * message are reported with the new context. No parent, unauthorized and error outcomes each end
 * in onError.
 */
package ajnx.property;

import ajnx.base.ResultCallback;
import ajnx.event.ImpossibleEvent;
import ajnx.event.NoParentEvent;
import ajnx.event.ResultEvent;
import ajnx.event.UnauthorizedEvent;
import ajnx.core.ValueInfo;

class ValueResultCallback extends ResultCallback {
	final ReferenceCallback parent;
	final ImpossibleEvent impossibleEvent;
	
	@Override
	public void onResult(ResultEvent<Object> resultEvent) {
		ValueInfo newContext = resultEvent.getInfo();
		
		assert newContext != null;
		
		// Retries with the context from the result, not the one the query started with.
		if (this.parent.owner.tryResolveByName(this.parent.reference, newContext)) return;
		
		this.parent.owner.callback.onErrorWithContext(
			this.impossibleEvent.getValue(),
			this.impossibleEvent.getMessage(),
			newContext
		);
	}
	
	@Override
	public void onNoParent(NoParentEvent resultEvent) {
		this.parent.owner.callback.onError(
			new Exception("Parent node for property value undefined.")
		);
	}
	
	@Override
	public void onUnauthorized(UnauthorizedEvent resultEvent) {
		this.parent.owner.callback.onError(
			resultEvent.getValue(),
			resultEvent.getMessage()
		);
	}
	
	@Override
	public void onError(Throwable error) {
		this.parent.owner.callback.onError(error);
	}
	
	ValueResultCallback(ReferenceCallback parent_, ImpossibleEvent impossibleEvent_) {
		this.parent = parent_;
		this.impossibleEvent = impossibleEvent_;
	}
}
