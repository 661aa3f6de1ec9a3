/*
 * Non-lazy object lookup: the entity is set at creation, and withObject takes a non-null value,
 * then hands on to the result step.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;
import one.core.utils.Checks;

public class ObjectRequest extends ObjectBaseRequest {

    public ObjectRequest(Object entity, Gateway dsl, OperationFactory<Object> operationFactory)
    {
        super(false, dsl, operationFactory);
        this.nodeValue = entity;
    }

    public ObjectResultRequest withObject(Object value)
    {
        objectValue = Checks.checkNotNull(value);
        return new ObjectResultRequest(this);
    }

}
