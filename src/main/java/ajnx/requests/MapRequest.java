/*
 * Map lookup that is neither map-enabled nor lazy; withMap stores the key and returns a chained
 * statement, with no index step.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.ChainedStatement;
import ajnx.operation.OperationFactory;

public class MapRequest<AnyType> extends MapBaseRequest<AnyType> {

    public MapRequest(Object value,
            Gateway dsl,
            OperationFactory<AnyType> operationFactory)
    {
        super(false, false, value, dsl, operationFactory);
    }

    public ChainedStatement<AnyType> withMap(Object key)
    {
        this.mapValue = key;
        return new ChainedStatement<AnyType>(this);
    }
}
