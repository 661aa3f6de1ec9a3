/*
 * Final node-list step: resolveNodeList requires a node and returns a callback adapter that fills
 * in and builds this request.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.core.ValueInfo;
import ajnx.results.ListResult;
import one.core.utils.Checks;

public class NodeListResultRequest<NodeType> extends NodeBaseRequest<NodeType> {

    public NodeListResultRequest(NodeBaseRequest<NodeType> request) {
        super(request);
    }

    public CallbackConsumer<ListResult<NodeType>> resolveNodeList(ValueInfo node)
    {
        this.node = Checks.checkNotNull(node);
        // A raw cast bridges the adapter's list type to the generic one.
        return (CallbackConsumer) new NodeListCallback(this);
    }

}
