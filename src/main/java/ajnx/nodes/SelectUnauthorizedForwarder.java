/*
 * Passes an unauthorized outcome of a select unchanged to the SelectClosure's callback, so the
 * caller receives the same result object.
 */
package ajnx.nodes;

import io.nextweb.operations.exceptions.UnauthorizedListener;
import io.nextweb.operations.exceptions.UnauthorizedResult;

class SelectUnauthorizedForwarder implements UnauthorizedListener {
    final SelectClosure parent;

    SelectUnauthorizedForwarder(SelectClosure parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onUnauthorized(UnauthorizedResult unauthorizedResult) {
        parent.callback.onUnauthorized(unauthorizedResult);
    }
}
