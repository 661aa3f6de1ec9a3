/*
 * Adapter that receives a list of objects, refuses null, stores it on its object-list request and
 * builds that request.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.results.ListResult;
import one.core.utils.Checks;

class ObjectListCallback implements CallbackConsumer<ListResult<Object>> {

    final ObjectListResultRequest request;

    ObjectListCallback(ObjectListResultRequest request)
    {
        this.request = request;
    }

    @Override
    public void accept(ListResult<Object> result) {
        request.result = Checks.checkNotNull(result);
        request.build();
    }

}
