/*
 * Public builder type that wrap returns; it adds nothing to ValueBuilder and only passes its three
 * arguments up.
 */
package ajnx.builder;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

public class Builder<ValueType> extends ValueBuilder<ValueType> {
	public Builder(
		ValueType value,
		Gateway environment,
		OperationFactory<OneTypedReference<OneValue<ValueType>>> factory
	) {
		super(value, environment, factory);
	}
}
