/*
 * Final index step: resolveIndex sets the node and returns a separate callback object that
 * completes this request when the result arrives.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.core.ValueInfo;
import ajnx.results.IndexResult;

public class IndexResultRequest extends IndexBaseRequest {

    public IndexResultRequest(IndexBaseRequest request) {
        super(request);
    }

    public CallbackConsumer<IndexResult> resolveIndex(ValueInfo node)
    {
        this.node = node;
        return new IndexCallback(this);
    }

}
