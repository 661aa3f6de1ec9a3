/*
 * Final single-node step whose resolveNode returns the built node directly rather than through a
 * callback.
 */
package ajnx.requests;

import ajnx.core.ValueInfo;
import one.core.utils.Checks;

public class NodeResultRequest<NodeType> extends NodeBaseRequest<NodeType> {

    public NodeResultRequest(NodeBaseRequest<NodeType> request) {
        super(request);
    }

    /**
     * Rejects a null node, then builds at once.
     */
    public NodeType resolveNode(ValueInfo node)
    {
        this.node = Checks.checkNotNull(node);        
        return build();
    }

}
