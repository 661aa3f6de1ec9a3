/*
 * Receives the host's fetched node for a NodeFetchResult and hands the write-back to
 * NodeAssignTask. callback is kept so the task can report success.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;

import ajnx.services.Services;

class NodeFetchClosure implements Closure {

    final Callback callback;

    NodeFetchClosure(NodeFetchResult owner, Callback callback) {
        super();
        this.result = owner;
        this.callback = callback;
    }

    final NodeFetchResult result;

    @SuppressWarnings("unchecked")
    public void handleFetched(Node node) {
        // The assignment runs as a NodeAssignTask under the host session's runner.
        Services.getRunner(result.owner.host).runSafe(Services.getSession(result.owner.host),
                new NodeAssignTask(this, node));
    }

    @Override
    public void apply(Object result) {
        // The cast assumes a Node result; anything else throws ClassCastException before the task
        // is scheduled.
        handleFetched((Node) result);
    }

}
