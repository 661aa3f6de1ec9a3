package one.engine.nx.internal.operations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ajnx.callbacks.LoadCallback;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.impl.Engine;
import ajnx.operation.Executable;
import ajnx.requests.MapBaseRequest;
import ajnx.results.LoadResult;
import one.engine.nx.nodes.v01.OneValueData;

/**
 * Runs a map request on the node it names. The node under the map value (its child of that name,
 * or the node itself without one) is the target. A map step gives the target's value; a child step
 * the reference of the target, or of its child at the map index; a child list step the references
 * of the target's children from the map index on. Steps that are not lazy answer at once from the
 * context; lazy ones load the node from the server first and answer the request's callback. A
 * result with a map key becomes a named value.
 */
public class MapOperation<NodeType> implements Executable<NodeType> {

    private final MapBaseRequest<NodeType> request;

    @SuppressWarnings("unchecked")
    @Override
    public NodeType execute(final ValueInfo valueInfo) {
        final Gateway gateway = request.dsl;
        final String uri = Engine.uriOf(request.nodeValue);
        if (!request.lazy) {
            return (NodeType) named(resolve(gateway, uri, valueInfo));
        }
        gateway.load(uri).in(valueInfo).and(new LoadCallback() {

            @Override
            public void onSuccess(final LoadResult<Object> result) {
                final Object resolved;
                try {
                    resolved = named(resolve(gateway, uri, result.valueInfo()));
                } catch (final RuntimeException e) {
                    request.result.onFailure(e);
                    return;
                }
                request.result.onSuccess((NodeType) resolved);
            }

            @Override
            public void onFailure(final Throwable error) {
                request.result.onFailure(error);
            }
        });
        return null;
    }

    private Object resolve(final Gateway gateway, final String uri, final ValueInfo context) {
        final String target = request.mapValue == null ? uri : uri + "/" + request.mapValue;
        if (!request.mapEnabled) {
            return gateway.get(target).in(context);
        }
        final List<String> children = gateway.nodeOf(target).children().resolve(context);
        if (!request.lazy) {
            return gateway.reference(request.mapIndex < 0 ? target : children.get(request.mapIndex));
        }
        final List<Object> references = new ArrayList<Object>();
        for (final String child : children.subList(Math.max(request.mapIndex, 0), children.size())) {
            references.add(gateway.reference(child));
        }
        return references;
    }

    private Object named(final Object result) {
        return request.mapKey == null ? result : new OneValueData(request.mapKey, (Serializable) result);
    }

    public MapOperation(final MapBaseRequest<NodeType> request) {
        super();
        this.request = request;
    }

}
