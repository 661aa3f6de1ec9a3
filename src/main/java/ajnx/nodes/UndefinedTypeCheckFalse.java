/*
 * Makes the type check answer false when the entity's select is undefined, so a missing node
 * counts as a mismatch rather than an error.
 */
package ajnx.nodes;

import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.UndefinedListener;
import io.nextweb.operations.exceptions.UndefinedResult;

class UndefinedTypeCheckFalse implements UndefinedListener {

    final NodeTypeMatchResult parent;
    final Callback callback;

    UndefinedTypeCheckFalse(NodeTypeMatchResult parent, Callback callback) {
        super();
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onUndefined(UndefinedResult undefinedResult) {
        callback.onSuccess(false);
    }

}
