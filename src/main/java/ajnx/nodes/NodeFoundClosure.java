/*
 * Success step of the existence check: any delivered node means the name was found, so the
 * callback gets true without inspecting the node.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;

class NodeFoundClosure implements Closure {

    final NodeExistsByNameResult parent;
    final Callback callback;

    NodeFoundClosure(NodeExistsByNameResult parent, Callback callback) {
        super();
        this.parent = parent;
        this.callback = callback;
    }

    public void notifyFound(Node node) {
        callback.onSuccess(true);
    }

    @Override
    public void apply(Object value) {
        notifyFound((Node) value);
    }

}
