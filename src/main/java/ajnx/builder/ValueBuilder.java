/*
 * First builder step: holds the wrapped value, which must not be null, and withMember records the
 * member and moves on to a ReferenceBuilder that copies this state.
 */
package ajnx.builder;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;
import ajnx.util.Validation;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

public class ValueBuilder<ValueType> extends PropertyBuilder<ValueType> {
	public ReferenceBuilder<ValueType> withMember(Object member) {
		Validation.checkNotNull(member);
		
		// The member goes into the inherited nodeValue, which PropertyResolver checks is loaded
		// and then looks up as the node.
		this.nodeValue = member;
		
		return new ReferenceBuilder<ValueType>(this);
	}

	public ValueBuilder(
		ValueType value,
		Gateway environment,
		OperationFactory<OneTypedReference<OneValue<ValueType>>> factory
	) {
		super(environment, factory);
		
		Validation.checkNotNull(value);
		
		this.value = value;
	}
}
