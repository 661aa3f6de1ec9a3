/*
 * Checks the exact class of a named node's value. Because classes are compared with equals, a
 * String value matches String.class but gives false for Object.class or CharSequence.class.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;

class NodeNameTypeMatchClosure implements Closure {

    final NodeNameTypeMatchResult parent;

    final Callback callback;

    NodeNameTypeMatchClosure(NodeNameTypeMatchResult parent, Callback callback) {
        super();
        this.parent = parent;
        this.callback = callback;
    }

    public void checkType(Node node) {
        if (node.value().getClass().equals(parent.type))
            callback.onSuccess(true);
        else
            callback.onSuccess(false);
    }

    @Override
    public void apply(Object value) {
        checkType((Node) value);
    }

}
