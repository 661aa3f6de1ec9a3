/*
 * Fixes the statement result type to a typed reference to the value, so each builder step and
 * PropertyResolver share one result type; both constructors only forward to BuilderBase.
 */
package ajnx.builder;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

public class PropertyBuilder<ValueType> extends BuilderBase<ValueType, OneTypedReference<OneValue<ValueType>>> {
	public PropertyBuilder(BuilderBase<ValueType, OneTypedReference<OneValue<ValueType>>> origin) {
		super(origin);
	}
	
	public PropertyBuilder(Gateway environment_, OperationFactory<OneTypedReference<OneValue<ValueType>>> factory) {
		super(environment_, factory);
	}
}
