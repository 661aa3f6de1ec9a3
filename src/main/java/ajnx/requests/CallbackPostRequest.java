/*
 * Last step of the post chain: it takes the callback node, then on receiving the response it
 * stores it and runs the inherited build.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.core.ValueInfo;
import ajnx.results.PostResponse;
import one.core.utils.Checks;

public class CallbackPostRequest extends PostRequest implements CallbackConsumer<PostResponse> {

    public CallbackPostRequest(PostRequest request) {
        super(request);
    }

    public CallbackPostRequest withCallback(ValueInfo node)
    {
        // Null is rejected before any build can run.
        this.node = Checks.checkNotNull(node);        
        return this;
    }

    @Override
    public void accept(PostResponse result) {
        this.response = Checks.checkNotNull(result);
        build();
    }
}
