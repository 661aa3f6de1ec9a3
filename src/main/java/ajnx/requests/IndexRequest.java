/*
 * First step of an index request: it takes the entity at creation, then withIndex records a
 * non-negative index and moves on to the result step.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;

public class IndexRequest extends IndexBaseRequest {

    public IndexRequest(Object entity,
                        Gateway dsl,
                        OperationFactory<DefaultHolder> operationFactory)
    {
        super(dsl, operationFactory);
        this.nodeValue = entity;
    }

    public IndexResultRequest withIndex(int index)
    {
        // The check only runs when assertions are enabled.
        assert (index >= 0);
        // The index is stored here and copied into the result step.
        this.indexValue = index;
        return new IndexResultRequest(this);
    }

}
