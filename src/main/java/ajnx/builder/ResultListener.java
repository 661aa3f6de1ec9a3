/*
 * Consumer that prepare returns: it casts what it accepts to ValueCallback, stores that on the
 * shared builder, then calls build, so the callback is set first.
 */
package ajnx.builder;

import ajnx.callback.CallbackConsumer;
import ajnx.listener.ValueCallback;

class ResultListener implements CallbackConsumer {
	final ReferenceBuilder builder;
	
	public void onResult(ValueCallback callback) {
		this.builder.callback = one.core.utils.Checks.checkNotNull(callback);
		
		this.builder.build();
	}
	
	ResultListener(ReferenceBuilder builder_) {
		this.builder = builder_;
	}

	@Override
	public void accept(Object t) {
		this.onResult((ValueCallback) t);
	}
}
