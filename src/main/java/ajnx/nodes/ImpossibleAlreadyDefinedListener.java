/*
 * Handles an impossible outcome of the append. If the cause's text is exactly
 * nodewithaddressalreadydefined, the node held by AppendUndefinedListener goes to
 * SelectClosure.handleSelected. Any other cause is forwarded to the select's callback.
 */
package ajnx.nodes;

import io.nextweb.operations.exceptions.ImpossibleListener;
import io.nextweb.operations.exceptions.ImpossibleResult;

class ImpossibleAlreadyDefinedListener implements ImpossibleListener {

    final AppendUndefinedListener parent;

    ImpossibleAlreadyDefinedListener(AppendUndefinedListener parent) {
        super();
        this.parent = parent;

    }

    @Override
    public void onImpossible(ImpossibleResult impossibleResult) {

        // a node already existing at the address is treated as selected
        if (impossibleResult.cause().toString().equals("nodewithaddressalreadydefined")) {
            parent.parent.handleSelected(parent.node);
        } else {
            parent.parent.callback.onImpossible(impossibleResult);
        }
    }

}
