/*
 * Final object-list step: resolveObjectList needs a node and returns the adapter that builds this
 * request once the list arrives.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.core.ValueInfo;
import ajnx.results.ListResult;
import one.core.utils.Checks;

public class ObjectListResultRequest extends ObjectBaseRequest {

    public ObjectListResultRequest(ObjectBaseRequest request) {
        super(request);
    }


    public CallbackConsumer<ListResult<Object>> resolveObjectList(ValueInfo node)
    {
        this.node = Checks.checkNotNull(node);

        return new ObjectListCallback(this);
    }

}
