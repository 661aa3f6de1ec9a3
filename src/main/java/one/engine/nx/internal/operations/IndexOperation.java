/*
 * Loads the request's node into the given context, reads its child list from the loaded context
 * and hands the callback a reference to the child at the request's index. Load errors and indices
 * out of range both go to the callback's onFailure, and the returned holder carries no result.
 */
package one.engine.nx.internal.operations;

import java.util.List;

import ajnx.callbacks.LoadCallback;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.impl.Engine;
import ajnx.operation.DefaultHolder;
import ajnx.operation.Executable;
import ajnx.requests.IndexBaseRequest;
import ajnx.results.LoadResult;

/**
 * Loads the node from the server and answers the request's callback with the reference of its
 * child at the index.
 */
public class IndexOperation implements Executable<DefaultHolder> {

    private final IndexBaseRequest request;

    @Override
    public DefaultHolder execute(final ValueInfo valueInfo) {
        final Gateway gateway = request.dsl;
        final String uri = Engine.uriOf(request.nodeValue);
        gateway.load(uri).in(valueInfo).and(new LoadCallback() {

            @Override
            public void onSuccess(final LoadResult<Object> result) {
                // Children are read from the context the load produced, not the one passed in, so
                // they include what was just loaded.
                final List<String> children = gateway.nodeOf(uri).children().resolve(result.valueInfo());
                // Valid indices run from 0 to size minus 1: with three children, index 3 or -1
                // reports a failure here instead of letting get throw.
                if (request.indexValue < 0 || request.indexValue >= children.size()) {
                    request.callback.onFailure(new IndexOutOfBoundsException(
                            "Node [" + uri + "] has no child at index [" + request.indexValue + "]."));
                    return;
                }
                request.callback.onIndex(gateway.reference(children.get(request.indexValue)));
            }

            @Override
            public void onFailure(final Throwable error) {
                request.callback.onFailure(error);
            }
        });
        return DefaultHolder.INSTANCE;
    }

    public IndexOperation(final IndexBaseRequest request) {
        super();
        this.request = request;
    }

}
