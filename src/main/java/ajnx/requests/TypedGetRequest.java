/*
 * Typed lookup builder whose options (name, flag, callback node, depth) may be set in any order,
 * each returning this. The typed result then arrives through accept, which stores it and runs the
 * callback build.
 */
package ajnx.requests;

import ajnx.callback.CallbackConsumer;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.results.TypedResult;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;
import one.core.utils.Checks;

public abstract class TypedGetRequest<GType> extends TypedBaseRequest<GType>  implements CallbackConsumer<TypedResult<GType>>  {

    public TypedGetRequest(Object value, boolean typedFlag, Gateway dsl, OperationFactory<DefaultHolder> operationFactory)
    {
        super(dsl, operationFactory);

        this.nodeValue = value;
        this.typedFlag = typedFlag;
    }

    public TypedGetRequest<GType> withName(String name)
    {
        // Only the name is checked for null; the other setters accept any value, including a
        // negative depth.
        this.name = Checks.checkNotNull(name);
        return this;
    }

    public TypedGetRequest<GType> enableFlag()
    {
        this.typedEnabled = true;
        return this;
    }

    public TypedGetRequest<GType> withTypedCallback(ValueInfo node)
    {
        this.node = node;
        return this;
    }

    public TypedGetRequest<GType> withDepth(int depth)
    {
        this.typedDepth = depth;
        return this;
    }

    @Override
    public void accept(TypedResult<GType> nodeResult)
    {
        // The result is stored before the callback build is run.
        this.callback = nodeResult;
        buildCallback();
    }


}
