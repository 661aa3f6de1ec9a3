/*
 * Makes a typed reference from a value: the value is fixed at creation, and withReferenceCallback
 * sets the node, then returns the reference built by the base statement.
 */
package ajnx.requests;

import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.operation.BaseStatement;
import ajnx.operation.OperationFactory;
import one.core.nodes.OneTypedReference;

public class TypedReferenceRequest<GType> extends
		BaseStatement<OneTypedReference<GType>> {

	protected final GType referenceValue;

    public TypedReferenceRequest(TypedReferenceRequest<GType> request) {
        // This copy passes only the gateway and factory upward, then takes the value.
        super(request.dsl, request.operationFactory);
        this.referenceValue = request.referenceValue;
    }
	public TypedReferenceRequest(GType referenceValue, Gateway dsl,
			OperationFactory<OneTypedReference<GType>> operationFactory) {
		super(dsl, operationFactory);
		this.referenceValue = referenceValue;
	}

	public OneTypedReference<GType> withReferenceCallback(ValueInfo node) {
		this.node = node;
		return build();
	}

}
