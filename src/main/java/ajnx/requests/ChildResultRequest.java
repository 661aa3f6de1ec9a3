/*
 * Second step of a child lookup: it sets the child index and wraps the request in a chained
 * statement.
 */
package ajnx.requests;

import ajnx.operation.ChainedStatement;

public class ChildResultRequest<NewNodeType> extends MapBaseRequest<NewNodeType>
{

    public ChildResultRequest(MapBaseRequest<NewNodeType> request) {
        super(request);
    }

    public ChainedStatement<NewNodeType> withChildIndex(Integer index)
    {
        this.mapIndex = index;
        return new ChainedStatement<NewNodeType>(this);
    }

    
}
