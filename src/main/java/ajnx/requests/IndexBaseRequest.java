/*
 * Shared base for index requests, built on a callback statement for index results. It adds the
 * index value, which the copy constructor carries into each later step.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.results.IndexResult;
import ajnx.operation.CallbackStatement;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;

public class IndexBaseRequest extends CallbackStatement<IndexResult> {

    public IndexBaseRequest(Gateway dsl, OperationFactory<DefaultHolder> operationFactory)
    {
        super(dsl, operationFactory);
    }

    public IndexBaseRequest(IndexBaseRequest request)
    {
        super(request);
        this.indexValue = request.indexValue;
    }

    public int indexValue;
}
