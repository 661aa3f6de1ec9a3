/*
 * Passes an impossible outcome of a select straight to the SelectClosure's callback, with no
 * special case for an already defined node.
 */
package ajnx.nodes;

import io.nextweb.operations.exceptions.ImpossibleListener;
import io.nextweb.operations.exceptions.ImpossibleResult;

class ImpossibleForwarder implements ImpossibleListener {
    final SelectClosure parent;

    ImpossibleForwarder(SelectClosure parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onImpossible(ImpossibleResult impossibleResult) {
        parent.callback.onImpossible(impossibleResult);
    }
}
