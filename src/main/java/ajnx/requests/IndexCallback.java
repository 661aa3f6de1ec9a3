package ajnx.requests;

import ajnx.callback.Callback2;
import ajnx.results.IndexResult;

class IndexCallback implements Callback2<IndexResult>
{
    final IndexResultRequest request;

    /**
     * Completes an index request when its result arrives.
     */
    IndexCallback(IndexResultRequest request)
    {
        this.request = request;
    }

    @Override
    public void accept(IndexResult result)
    {
        // Stored as given, null included, before buildCallback reads it.
        this.request.callback = result;
        this.request.buildCallback();
    }
}
