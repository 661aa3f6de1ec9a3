package one.engine.nx.internal.operations;

import java.util.ArrayList;
import java.util.List;

import ajnx.callbacks.LoadCallback;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.impl.Engine;
import ajnx.operation.Executable;
import ajnx.requests.NodeBaseRequest;
import ajnx.results.ListResult;
import ajnx.results.LoadResult;

/**
 * Runs a node request. A single node answers at once with the node's value in the context, or with
 * the given node when the context does not hold it. A node list loads the node from the server and
 * answers the request's callback with the values of its children.
 */
public class NodeOperation<NodeType> implements Executable<NodeType> {

    private final NodeBaseRequest<NodeType> request;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public NodeType execute(final ValueInfo valueInfo) {
        final Gateway gateway = request.dsl;
        final String uri = Engine.uriOf(request.nodeValue);
        if (!request.lazy) {
            final Object value = gateway.get(uri).in(valueInfo);
            return value != null ? (NodeType) value : request.defaultValue;
        }
        gateway.load(uri).in(valueInfo).and(new LoadCallback() {

            @Override
            public void onSuccess(final LoadResult<Object> result) {
                final List<Object> values = new ArrayList<Object>();
                for (final String child : gateway.nodeOf(uri).children().resolve(result.valueInfo())) {
                    values.add(gateway.get(child).in(result.valueInfo()));
                }
                ((ListResult) request.result).onList(values);
            }

            @Override
            public void onFailure(final Throwable error) {
                request.result.onFailure(error);
            }
        });
        return null;
    }

    public NodeOperation(final NodeBaseRequest<NodeType> request) {
        super();
        this.request = request;
    }

}
