/*
 * Turns an undefined select in the existence check into a plain false answer, so a missing name is
 * a success with false rather than an undefined error.
 */
package ajnx.nodes;

import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.UndefinedListener;
import io.nextweb.operations.exceptions.UndefinedResult;

class UndefinedExistsCheckFalse implements UndefinedListener {

    final NodeExistsByNameResult parent;
    final Callback callback;

    UndefinedExistsCheckFalse(NodeExistsByNameResult parent, Callback callback) {
        super();
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onUndefined(UndefinedResult undefinedResult) {
        callback.onSuccess(false);
    }

}
