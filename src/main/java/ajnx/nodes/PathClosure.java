/*
 * Receives the resolved node for a PathResult and schedules a PathTask on the client of the
 * plugin's node. The task resolves the path relative to that node.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;

import ajnx.services.Services;

class PathClosure implements Closure {

    final Callback callback;

    PathClosure(PathResult owner, Callback callback) {
        super();
        this.parent = owner;
        this.callback = callback;
    }

    final PathResult parent;

    @SuppressWarnings("unchecked")
    public void handlePathNode(Node node) {
        // The task reads path and exceptions from parent, so nothing else is needed here.
        Services.getClient(parent.owner.node)
                .execute(
                        new PathTask(this, node));
    }

    @Override
    public void apply(Object result) {
        handlePathNode((Node) result);
    }
}
