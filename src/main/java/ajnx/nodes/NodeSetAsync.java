/*
 * Deferred value write. When get runs, it removes itself from the session's pending operations,
 * fetches the host node and hands it to NodeSetClosure, which schedules the write. Fetch errors
 * reach the callback through the embedded callback.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;

import ajnx.services.Services;

class NodeSetAsync implements AsyncResult<Node> {

    final NodeValueSetter owner;

    final Object value;

    NodeSetAsync(NodeValueSetter owner, Object value) {
        super();
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void get(Callback<Node> callback) {

        Services.session(owner.host).operations().unregister(this);

        owner.host.get(
                CallbackFactory.embeddedCallback(
                        owner.host.getExceptionManager(), callback,
                        new NodeSetClosure(this, callback)));

    }

}
