/*
 * Typed lookup fixed to Object, adding nothing beyond passing its arguments to the typed get
 * request.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;

public class TypedObjectRequest extends TypedGetRequest<Object> {

    public TypedObjectRequest(Object value, boolean typedFlag, Gateway dsl, OperationFactory<DefaultHolder> operationFactory)
    {
        super(value, typedFlag, dsl, operationFactory);                
    }
}
