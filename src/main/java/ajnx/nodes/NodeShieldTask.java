/*
 * Runnable that, when run, passes the node it was built with to the callback held by its closure.
 */
package ajnx.nodes;

import io.nextweb.Node;

/**
 * Hands the shielded node to the query's callback.
 */
class NodeShieldTask implements Runnable {

    final NodeShieldClosure closure;

    final Node node;

    NodeShieldTask(final NodeShieldClosure closure, final Node node) {
        super();
        this.closure = closure;
        this.node = node;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        closure.callback.onSuccess(node);
    }

}
