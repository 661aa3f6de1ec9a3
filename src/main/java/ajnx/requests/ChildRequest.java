/*
 * Starts a single-child lookup that is map-enabled but not lazy; withChild stores the key and
 * moves on to the step that takes the child index.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;

public class ChildRequest<NewNodeType> extends MapBaseRequest<NewNodeType> {

    public ChildRequest(Object value,
            Gateway dsl,
            OperationFactory<NewNodeType> operationFactory)
    {
        super(true, false, value, dsl, operationFactory);
    }

    public ChildResultRequest<NewNodeType> withChild(Object key)
    {
        this.mapValue = key;
        return new ChildResultRequest<NewNodeType>(this);
    }
}
