/*
 * Answers whether a node list is non-empty by asking the wrapped list result for its value. A
 * NodeListNotEmptyClosure, given this result and the callback, receives the delivered list.
 */
package ajnx.nodes;

import io.nextweb.NodeList;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;

/**
 * Whether a list of nodes has any; an undefined list has none.
 */
class NodeListNotEmptyResult implements AsyncResult<Boolean> {

    final NodeSelectPlugin plugin;

    final AsyncResult<NodeList> list;

    NodeListNotEmptyResult(final NodeSelectPlugin plugin, final AsyncResult<NodeList> list) {
        super();
        this.plugin = plugin;
        this.list = list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void get(final Callback<Boolean> callback) {
        // The eager callback is built on the host's session and exception manager. catchUndefined
        // answers false instead of reporting the undefined list.
        list.get(CallbackFactory.eagerCallback(plugin.host.getSession(), callback,
                plugin.host.getExceptionManager(), new NodeListNotEmptyClosure(this, callback))
                .catchUndefined(undefinedResult -> callback.onSuccess(false)));
    }

}
