/*
 * Turns an undefined select in the name-and-type check into false, so asking about a missing child
 * answers false instead of reporting it as undefined.
 */
package ajnx.nodes;

import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.UndefinedListener;
import io.nextweb.operations.exceptions.UndefinedResult;

class UndefinedNameTypeCheckFalse implements UndefinedListener {

    final NodeNameTypeMatchResult parent;
    final Callback callback;

    UndefinedNameTypeCheckFalse(NodeNameTypeMatchResult parent, Callback callback) {
        super();
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onUndefined(UndefinedResult undefinedResult) {
        callback.onSuccess(false);
    }

}
