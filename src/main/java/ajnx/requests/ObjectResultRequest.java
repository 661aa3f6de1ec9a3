package ajnx.requests;

import ajnx.core.ValueInfo;
import one.core.utils.Checks;

public class ObjectResultRequest  extends ObjectBaseRequest
{

    public ObjectResultRequest(ObjectBaseRequest request) {
        super(request);
    }

    /**
     * Builds at once with a non-null result node.
     */
    public Object resolveObject (ValueInfo result)
    {
        this.node = Checks.checkNotNull(result);
        return build();
    }

}
