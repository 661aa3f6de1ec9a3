/*
 * Closure that takes a resolved node and discards it, for callers of NodeValueSetter that need a
 * closure but no result.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;

class NodeEmptyClosure implements Closure {

    final NodeValueSetter owner;

    NodeEmptyClosure(NodeValueSetter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void apply(Object result) {
        handleIgnored((Node) result);
    }

    /**
     * Deliberately empty: the node is received and dropped.
     */
    public void handleIgnored(Node result) {
    }

}
