/*
 * Starts a child-list lookup marked as both map-enabled and lazy; withChildList stores the key and
 * passes on to the step that takes an index.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;

public class ChildListRequest<NewNodeType> extends MapBaseRequest<NewNodeType> {

    public ChildListRequest(Object value,
            Gateway dsl,
            OperationFactory<NewNodeType> operationFactory)
    {
        super(true, true, value, dsl, operationFactory);
    }

    public ChildListResultRequest<NewNodeType> withChildList(Object key)
    {
        this.mapValue = key;
        return new ChildListResultRequest<NewNodeType>(this);
    }
}
