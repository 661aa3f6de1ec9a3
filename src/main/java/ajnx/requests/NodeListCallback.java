/*
 * Adapter that receives a list result, refuses null, stores it on its node-list request and then
 * builds that request.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.results.ListResult;
import one.core.utils.Checks;

class NodeListCallback implements CallbackConsumer<ListResult> {

    final NodeListResultRequest request;

    NodeListCallback(NodeListResultRequest request)
    {
        this.request = request;
    }

    @Override
    public void accept(ListResult result) {
        request.result = Checks.checkNotNull(result);
        request.build();
    }

}
