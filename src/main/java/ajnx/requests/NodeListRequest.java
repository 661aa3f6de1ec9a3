/*
 * Lazy node-list lookup: withNodeList casts the given default to the node type and retypes this
 * request to the caller's type before the result step.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;
import one.core.utils.Checks;

public class NodeListRequest<NodeType> extends NodeBaseRequest<NodeType> {

    public NodeListRequest(Object entity, Gateway dsl, OperationFactory<NodeType> operationFactory)
    {
        super(true, dsl, operationFactory);
        this.nodeValue = entity;
    }

    public <GNodeType> NodeListResultRequest<GNodeType> withNodeList(GNodeType value)
    {
        this.defaultValue = Checks.cast(value);
        // The cast is unchecked, so type agreement rests on the caller.
        return new NodeListResultRequest<GNodeType>((NodeBaseRequest<GNodeType>) this);
    }         
    
}
