/*
 * Receives the context's resolved node for a NodeShieldResult and schedules a NodeShieldTask on
 * the context's client. callback is kept for that task.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;

import ajnx.services.Services;

class NodeShieldClosure implements Closure {

    final Callback callback;

    NodeShieldClosure(NodeShieldResult owner, Callback callback) {
        super();
        this.result = owner;
        this.callback = callback;
    }

    final NodeShieldResult result;

    @SuppressWarnings("unchecked")
    public void handleShielded(Node node) {
        // The client comes from the plugin's context, not from a node as in the other closures.
        Services.getClient(result.plugin.context)
                .execute(new NodeShieldTask(this, node));

    }

    @Override
    public void apply(Object result) {
        handleShielded((Node) result);
    }

}
