/*
 * Turns a node list into a boolean for the callback. A size above zero gives true and an empty
 * list gives false, so 3 hits give true.
 */
package ajnx.nodes;

import io.nextweb.NodeList;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;

class NodeListNotEmptyClosure implements Closure {

    final NodeListNotEmptyResult target;
    final Callback callback;

    NodeListNotEmptyClosure(NodeListNotEmptyResult target, Callback callback) {
        super();
        this.target = target;
        this.callback = callback;
    }

    public void checkNotEmpty(NodeList hits) {
        if (hits.size() > 0)
            callback.onSuccess(true);
        else
            callback.onSuccess(false);
    }

    @Override
    public void apply(Object value) {
        checkNotEmpty((NodeList) value);
    }

}
