/*
 * Completes an append started by AppendUndefinedListener by passing the appended node to the
 * callback of the SelectClosure that launched it.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;

class AppendSuccessClosure implements Closure {

    final AppendUndefinedListener parent;

    AppendSuccessClosure(AppendUndefinedListener parent) {
        super();
        this.parent = parent;

    }

    public void forwardNode(Node node) {

        parent.parent.callback.onSuccess(node);
    }

    @Override
    public void apply(Object value) {
        forwardNode((Node) value);
    }

}
