/*
 * Receives the fetched host node for a value write and schedules a NodeWriteTask on the host's
 * client executor, rather than writing inside this callback.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;

import ajnx.services.Services;

class NodeSetClosure implements Closure {

    final NodeSetAsync parent;

    final Callback callback;

    NodeSetClosure(NodeSetAsync parent, Callback callback) {
        super();
        this.parent = parent;
        this.callback = callback;
    }

    public void onNodeSet(Node node) {

        Services.client(parent.owner.host).execute(new NodeWriteTask(this, node));

    }

    @Override
    public void apply(Object value) {
        onNodeSet((Node) value);
    }

}
