/*
 * Shared state for typed requests built on a callback statement: two flags, a typed key and a
 * depth, copied by the copy constructor so later steps keep them.
 */
package ajnx.requests;

import ajnx.core.TypedKey;
import ajnx.gateway.Gateway;
import ajnx.results.TypedResult;
import ajnx.operation.CallbackStatement;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;

public class TypedBaseRequest<Type> extends CallbackStatement<TypedResult<Type>> {

    public TypedBaseRequest(Gateway dsl, OperationFactory<DefaultHolder> operationFactory)
    {
        super(dsl, operationFactory);
        
        // Depth starts at zero and both flags false; the typed key stays unset here.
        this.typedDepth = 0;
        this.typedEnabled = false;
        this.typedFlag = false;
    }

    public TypedBaseRequest(TypedBaseRequest<Type> request) {
        super(request);

        this.typedFlag = request.typedFlag;
        this.typedEnabled = request.typedEnabled;

        this.typedKey = request.typedKey;
        this.typedDepth = request.typedDepth;
    }

    public boolean typedFlag;
    public boolean typedEnabled;
    protected TypedKey<Type> typedKey;
    public int typedDepth;
}
