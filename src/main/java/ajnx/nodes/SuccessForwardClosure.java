/*
 * Passes the node a select found directly to the SelectClosure's callback as its success value.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;

class SuccessForwardClosure implements Closure {
    final SelectClosure parent;

    SuccessForwardClosure(SelectClosure parent) {
        super();
        this.parent = parent;
    }

    public void forwardNode(Node node) {
        parent.callback.onSuccess(node);
    }

    @Override
    public void apply(Object value) {
        forwardNode((Node) value);
    }
}
