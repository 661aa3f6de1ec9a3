package ajnx.requests;

import ajnx.callback.Callback2;
import ajnx.core.ValueInfo;
import ajnx.results.ListResult;
import one.core.utils.Checks;

public class ObjectListResultRequest extends ObjectBaseRequest {

    public ObjectListResultRequest(ObjectBaseRequest request) {
        super(request);
    }


    /**
     * Returns a callback; the build runs only when that callback succeeds.
     */
    public Callback2<ListResult<Object>> resolveObjectList(ValueInfo monitor)
    {
        this.node = Checks.checkNotNull(monitor);

        return new ObjectListCallback(this);
    }

}
