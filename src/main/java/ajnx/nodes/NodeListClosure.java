/*
 * Receives the resolved node for a NodeListResult and schedules a NodeListTask on the client of
 * the plugin's node. The task lists the node's references and reports to callback.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;

import ajnx.services.Services;

class NodeListClosure implements Closure {

    final Callback callback;

    NodeListClosure(NodeListResult owner, Callback callback) {
        super();
        this.parent = owner;
        this.callback = callback;
    }

    final NodeListResult parent;

    @SuppressWarnings("unchecked")
    public void handleNodeList(Node node) {
        // The task reads parent for session, exceptions and plugin, so this closure only schedules
        // it.
        Services.getClient(parent.owner.node)
                .execute(
                        new NodeListTask(this, node));
    }

    @Override
    public void apply(Object result) {
        handleNodeList((Node) result);
    }

}
