/*
 * Holds the state shared along the builder chain: the wrapped value, a type reference, an optional
 * property name, the result callback and a path. One constructor starts every field at null; the
 * other carries each field over from an earlier builder, so a step can change class without losing
 * state.
 */
package ajnx.builder;

import ajnx.gateway.Gateway;
import ajnx.listener.ValueCallback;
import ajnx.operation.OperationFactory;
import ajnx.operation.TypedStatement;

import one.core.nodes.OneTypedReference;

public class BuilderBase<ValueType, ReturnType> extends TypedStatement<ReturnType> {
	protected ValueType value;
	
	public OneTypedReference<?> reference;
	protected String propertyName;
	public ValueCallback<ValueType> callback;
	protected String path;

	/**
	 * Copies references only, so the new builder shares the same value and callback objects as
	 * origin.
	 */
	public BuilderBase(BuilderBase<ValueType, ReturnType> origin) {
		super(origin);
		
		this.value = origin.value;
		this.reference = origin.reference;
		this.propertyName = origin.propertyName;
		this.callback = origin.callback;
		this.path = origin.path;
	}
	
	public BuilderBase(Gateway environment_, OperationFactory<ReturnType> factory) {
		super(environment_, factory);
		
		this.value = null;
		this.reference = null;
		this.propertyName = null;
		this.callback = null;
		this.path = null;
	}
}
