/*
 * Forwards a resolved node to the callback of a SuccessOwner.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;

class SuccessClosure implements Closure {

    final SuccessOwner owner;

    SuccessClosure(SuccessOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void apply(Object result) {
        handleSuccess((Node) result);
    }

    public void handleSuccess(Node result) {
        // The node is forwarded as is; the cast in apply means a result that is not a Node throws
        // a ClassCastException before reaching here.
        owner.callback.onSuccess(result);
    }

}
