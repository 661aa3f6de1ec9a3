/*
 * Lazy object-list lookup: the entity is set at creation, and withObjectList takes a non-null
 * value before the result step.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;
import one.core.utils.Checks;

public class ObjectListRequest extends ObjectBaseRequest {

    public ObjectListRequest(Object entity, Gateway dsl, OperationFactory<Object> operationFactory)
    {
        super(true, dsl, operationFactory);
        this.nodeValue = entity;
    }

    public ObjectListResultRequest withObjectList (Object value)
    {
        objectValue = Checks.checkNotNull(value);
        return new ObjectListResultRequest(this);
    }

}
