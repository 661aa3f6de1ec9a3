/*
 * Builds a node address by appending a relative path to a resolved node's URI, then fetches it.
 * The fetched node reaches PathClosure's callback through PathSuccessClosure. Errors while
 * building the address are reported as failures.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Fn;
import io.nextweb.operations.callbacks.CallbackFactory;

import ajnx.services.Services;

class PathTask implements Runnable {

    final Node node;

    final PathClosure parent;

    PathTask(PathClosure owner, Node node) {
        super();
        this.parent = owner;
        this.node = node;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            // The path's first character is dropped: a node URI of x/a with path ./b gives x/a/b.
            // An empty path makes substring throw, and that exception is caught below.
            final Node pathNode = Services.getSession(parent.parent.owner.node)
                    .node(
                            node.uri() + parent.parent.path.substring(1));

            // Fetch errors go to the same callback through the result's exceptions.
            pathNode
                    .get(CallbackFactory.embeddedCallback(
                            parent.parent.exceptions,
                            PathTask.this.parent.callback,
                            new PathSuccessClosure(PathTask.this)));

        } catch (Throwable t) {
            // This catches only throwables raised while building or starting the fetch; later
            // fetch errors go through the embedded callback.
            parent.callback.onFailure(Fn.exception(this, t));
        }
    }

}
