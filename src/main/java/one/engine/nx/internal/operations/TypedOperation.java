package one.engine.nx.internal.operations;

import java.io.Serializable;

import ajnx.callbacks.LoadCallback;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.impl.Engine;
import ajnx.operation.DefaultHolder;
import ajnx.operation.Executable;
import ajnx.requests.TypedBaseRequest;
import ajnx.results.LoadResult;
import one.engine.nx.nodes.v01.OneValueData;

/**
 * Loads the node from the server and answers the request's callback with the value of its child of
 * the request's name, or of the node itself without a name. With the request's flag set, the value
 * comes named after its node.
 */
public class TypedOperation<Type> implements Executable<DefaultHolder> {

    private final TypedBaseRequest<Type> request;

    @SuppressWarnings("unchecked")
    @Override
    public DefaultHolder execute(final ValueInfo valueInfo) {
        final Gateway gateway = request.dsl;
        final String uri = Engine.uriOf(request.nodeValue);
        final String target = request.name == null ? uri : uri + "/" + request.name;
        gateway.load(uri).in(valueInfo).and(new LoadCallback() {

            @Override
            public void onSuccess(final LoadResult<Object> result) {
                final Object value = gateway.get(target).in(result.valueInfo());
                if (request.typedFlag || request.typedEnabled) {
                    request.callback.onValue((Type) new OneValueData(target.substring(target.lastIndexOf('/') + 1),
                            (Serializable) value));
                } else {
                    request.callback.onValue((Type) value);
                }
            }

            @Override
            public void onFailure(final Throwable error) {
                request.callback.onFailure(error);
            }
        });
        return DefaultHolder.INSTANCE;
    }

    public TypedOperation(final TypedBaseRequest<Type> request) {
        super();
        this.request = request;
    }

}
