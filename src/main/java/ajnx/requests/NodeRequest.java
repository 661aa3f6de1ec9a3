/*
 * Non-lazy single-node lookup: withNode casts the default to the node type and retypes the request
 * for the result step.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;
import one.core.utils.Checks;

public class NodeRequest<NodeType> extends NodeBaseRequest<NodeType> {

    public NodeRequest(Object entity, Gateway dsl, OperationFactory<NodeType> operationFactory)
    {
        super(false, dsl, operationFactory);
        this.nodeValue = entity;
    }

    public <GNodeType> NodeResultRequest<GNodeType> withNode (GNodeType node)
    {
        this.defaultValue = Checks.cast(node);
        // The retyping cast is unchecked.
        return new NodeResultRequest<GNodeType>((NodeBaseRequest<GNodeType>)this);
    }
    
}
