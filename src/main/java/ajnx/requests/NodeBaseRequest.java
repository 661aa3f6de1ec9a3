/*
 * Shared base for node lookups, adding a default value of the node type that starts null and is
 * carried by the copy constructor.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.NodeStatement;
import ajnx.operation.OperationFactory;

public class NodeBaseRequest<NodeType> extends NodeStatement<NodeType> {

    public NodeType defaultValue;

    public NodeBaseRequest(boolean lazy, Gateway dsl, OperationFactory<NodeType> operationFactory)
    {
        super(lazy, dsl, operationFactory);
        this.defaultValue = null;
    }

    public NodeBaseRequest(NodeBaseRequest<NodeType> request)
    {
        super(request);
        this.defaultValue = request.defaultValue;
   }     
    
}
