/*
 * Asynchronous result that stores value into the host node of NodeValueSetter. Each get first
 * fetches the host through its own exception manager. NodeFetchClosure and NodeAssignTask then
 * carry out the write.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;

class NodeFetchResult implements AsyncResult<Node> {

    final Object value;

    NodeFetchResult(NodeValueSetter owner, Object value) {
        super();
        this.owner = owner;
        this.value = value;
    }

    final NodeValueSetter owner;

    @SuppressWarnings("unchecked")
    @Override
    public void get(Callback<Node> callback) {
        // Errors while fetching the host go to callback through the host's exception manager; on
        // success the node reaches NodeFetchClosure.
        owner.host.get(
                CallbackFactory.embeddedCallback(owner.host.getExceptionManager(),
                        callback, new NodeFetchClosure(this, callback)));
    }

}
