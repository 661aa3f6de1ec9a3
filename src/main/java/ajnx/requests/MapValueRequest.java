/*
 * Lazy map lookup whose constructor value and later key must both be non-null; withMapValue stores
 * the key and ends in a request statement.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;
import ajnx.operation.RequestStatement;
import one.core.utils.Checks;

public class MapValueRequest<AnyType> extends MapBaseRequest<AnyType> {

    public MapValueRequest(Object key,
            Gateway dsl,
            OperationFactory<AnyType> operationFactory)
    {
        // The check runs before the base constructor receives the value.
        super(false, true, Checks.checkNotNull(key), dsl, operationFactory);
    }

    public RequestStatement<AnyType> withMapValue(Object key)
    {
        this.mapValue =  Checks.checkNotNull(key);
        return new RequestStatement<AnyType>(this);
    }

}
