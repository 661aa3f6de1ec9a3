/*
 * Holds a value to be resolved as a Boolean. resolveBoolean stores the target node and returns
 * what the inherited build produces, and the copy constructor carries the value over.
 */
package ajnx.requests;

import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.operation.BaseStatement;
import ajnx.operation.OperationFactory;

public class BooleanRequest extends BaseStatement<Boolean> {

	protected final Object booleanValue;

	public BooleanRequest(Object value, Gateway dsl,
			OperationFactory<Boolean> operationFactory) {
		super(dsl, operationFactory);

		this.booleanValue = value;
	}

	public Boolean resolveBoolean(ValueInfo node) {
		this.node = node;
		return build();
	}

	public BooleanRequest(BooleanRequest request) {
		super(request);

		this.booleanValue = request.booleanValue;
	}

}
