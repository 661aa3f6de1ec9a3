/*
 * Final step of a path lookup: it passes the fetched path node to the callback of PathClosure.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;

class PathSuccessClosure implements Closure {

    PathSuccessClosure(PathTask task) {
        super();
        this.task = task;
    }

    final PathTask task;

    @Override
    public void apply(Object result) {
        this.handlePathResult((Node) result);
    }

    public void handlePathResult(Node node) {
        // The node is passed through as fetched, with no further checks.
        task.parent.callback.onSuccess(node);
    }

}
