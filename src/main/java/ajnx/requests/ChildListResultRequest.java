/*
 * Second step of a child-list lookup: it stores the list index, which otherwise stays -1, and ends
 * in a request statement.
 */
package ajnx.requests;

import ajnx.operation.RequestStatement;

public class ChildListResultRequest<NewNodeType> extends MapBaseRequest<NewNodeType> {

    public ChildListResultRequest(MapBaseRequest<NewNodeType> request) {
        super(request);
    }

    public RequestStatement<NewNodeType> withChildListIndex(Integer index)
    {
        this.mapIndex = index;
        return new RequestStatement<NewNodeType>(this);
    }
}
