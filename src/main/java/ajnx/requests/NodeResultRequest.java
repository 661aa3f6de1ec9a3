package ajnx.requests;

import ajnx.core.ValueInfo;
import one.core.utils.Checks;

public class NodeResultRequest<NodeType> extends NodeBaseRequest<NodeType> {

    public NodeResultRequest(NodeBaseRequest<NodeType> request) {
        super(request);
    }

    /**
     * Rejects a null monitor, then builds at once.
     */
    public NodeType resolveNode(ValueInfo monitor)
    {
        this.node = Checks.checkNotNull(monitor);        
        return build();
    }

}
