/*
 * Shared base for object lookups, adding the object value given by the builder and carrying it
 * through the copy constructor.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.NodeStatement;
import ajnx.operation.OperationFactory;

public class ObjectBaseRequest extends NodeStatement<Object>
{
    protected Object objectValue;

    public ObjectBaseRequest(boolean lazy, Gateway dsl, OperationFactory<Object> operationFactory)
    {       
        super(lazy, dsl, operationFactory);        
    }

    public ObjectBaseRequest(ObjectBaseRequest request)
    {
        super(request);
        this.objectValue = request.objectValue;
    }
}
