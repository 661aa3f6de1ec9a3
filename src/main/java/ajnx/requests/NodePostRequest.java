/*
 * Entry step of a post: the payload goes to the base constructor, which rejects null, and withNode
 * records the target before the API-key step.
 */
package ajnx.requests;

import java.io.Serializable;

import ajnx.gateway.Gateway;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;
import one.core.nodes.OneNode;

public class NodePostRequest extends PostRequest {

    public NodePostRequest(Serializable payload, Gateway dsl,
                           OperationFactory<DefaultHolder> operationFactory) {
        super(payload, dsl, operationFactory);
    }

    public ApiKeyPostRequest withNode(OneNode node)
    {
        this.targetNode = node;
        return new ApiKeyPostRequest(this);
    }
}
