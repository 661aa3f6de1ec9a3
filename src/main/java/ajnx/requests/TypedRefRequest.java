/*
 * Resolves a typed reference to its value type: the reference is fixed at creation, and
 * resolveTypedRef sets the node and returns what the inherited build produces.
 */
package ajnx.requests;

import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.operation.BaseStatement;
import ajnx.operation.OperationFactory;
import one.core.nodes.OneTypedReference;

public class TypedRefRequest<GType> extends BaseStatement<GType> {

	protected final OneTypedReference<GType> typedReference;

	public TypedRefRequest(OneTypedReference<GType> typedReference, Gateway dsl,
			OperationFactory<GType> operationFactory) {
		super(dsl, operationFactory);

		this.typedReference = typedReference;
	}

	public GType resolveTypedRef(ValueInfo node) {
		this.node = node;
		return build();
	}

	public TypedRefRequest(TypedRefRequest<GType> request) {
		super(request);

		// The field is final, so every copy holds the same reference object.
		this.typedReference = request.typedReference;
	}

}
