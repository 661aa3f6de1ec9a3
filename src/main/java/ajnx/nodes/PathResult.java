/*
 * Asynchronous result for a node found by a path relative to the plugin's node. Each get resolves
 * that node, then PathClosure and PathTask build and fetch the node at the path.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.operations.exceptions.ExceptionManager;

class PathResult implements AsyncResult<Node> {

    final ExceptionManager exceptions;
    final String path;

    PathResult(ValueSetPlugin owner, ExceptionManager exceptions,
            String path) {
        super();
        this.owner = owner;
        this.exceptions = exceptions;
        this.path = path;
    }

    final ValueSetPlugin owner;

    @Override
    public void get(Callback<Node> callback) {
        // Errors while resolving go to callback; on success the node reaches PathClosure.
        owner.node.get(CallbackFactory.embeddedCallback(exceptions, callback,
                new PathClosure(this, callback)));
    }
}
