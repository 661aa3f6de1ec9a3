/*
 * Passes an undefined outcome of the append itself, not of the select, to the callback of the
 * SelectClosure behind AppendUndefinedListener.
 */
package ajnx.nodes;

import io.nextweb.operations.exceptions.UndefinedListener;
import io.nextweb.operations.exceptions.UndefinedResult;

class UndefinedForwarder implements UndefinedListener {

    final AppendUndefinedListener parent;

    UndefinedForwarder(AppendUndefinedListener parent) {
        super();
        this.parent = parent;

    }

    @Override
    public void onUndefined(UndefinedResult undefinedResult) {

        parent.parent.callback.onUndefined(undefinedResult);

    }

}
