/*
 * Final object step, returning the built object directly to the caller instead of through a
 * callback.
 */
package ajnx.requests;

import ajnx.core.ValueInfo;
import one.core.utils.Checks;

public class ObjectResultRequest  extends ObjectBaseRequest
{

    public ObjectResultRequest(ObjectBaseRequest request) {
        super(request);
    }

    /**
     * Builds at once with a non-null node.
     */
    public Object resolveObject (ValueInfo node)
    {
        this.node = Checks.checkNotNull(node);
        return build();
    }

}
