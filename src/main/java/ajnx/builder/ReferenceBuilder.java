/*
 * Last builder step: it takes the type reference, then prepare stores the context and returns a
 * consumer that starts the build once a callback arrives.
 */
package ajnx.builder;

import ajnx.callback.CallbackConsumer;
import ajnx.core.ValueInfo;
import ajnx.listener.ValueCallback;
import ajnx.util.Validation;

import one.core.nodes.OneTypedReference;

public class ReferenceBuilder<ValueType> extends PropertyBuilder<ValueType> {
	public ReferenceBuilder<ValueType> withReference(OneTypedReference<?> reference) {
		Validation.checkNotNull(reference);
		
		this.reference = reference;
		
		return this;
	}
	
	/**
	 * Call after withReference, since PropertyResolver asserts the reference is set; the listener
	 * shares this builder.
	 */
	public CallbackConsumer<ValueCallback<ValueType>> prepare(ValueInfo context) {
		this.node = one.core.utils.Checks.checkNotNull(context);
		
		return new ResultListener(this);
	}
	
	public ReferenceBuilder(PropertyBuilder<ValueType> origin) {
		super(origin);
	}
}
