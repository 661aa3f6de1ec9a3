/*
 * Passes an unauthorized outcome of the append started by AppendUndefinedListener to the callback
 * of the SelectClosure that asked for it.
 */
package ajnx.nodes;

import io.nextweb.operations.exceptions.UnauthorizedListener;
import io.nextweb.operations.exceptions.UnauthorizedResult;

class UnauthorizedForwarder implements UnauthorizedListener {

    final AppendUndefinedListener parent;

    UnauthorizedForwarder(AppendUndefinedListener parent) {
        super();
        this.parent = parent;

    }

    @Override
    public void onUnauthorized(UnauthorizedResult unauthorizedResult) {

        parent.parent.callback.onUnauthorized(unauthorizedResult);

    }

}
