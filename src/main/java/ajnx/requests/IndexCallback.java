/*
 * Adapter that receives an index result, stores it as the request's callback and runs the
 * request's callback build.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.results.IndexResult;

class IndexCallback implements CallbackConsumer<IndexResult>
{
    final IndexResultRequest request;

    IndexCallback(IndexResultRequest request)
    {
        this.request = request;
    }

    @Override
    public void accept(IndexResult result)
    {
        this.request.callback = result;
        this.request.buildCallback();
    }
}
