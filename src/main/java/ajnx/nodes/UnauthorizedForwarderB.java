package ajnx.nodes;

import io.nextweb.operations.exceptions.UnauthorizedListener;
import io.nextweb.operations.exceptions.UnauthorizedResult;

class UnauthorizedForwarderB implements UnauthorizedListener {
    final SelectClosure parent;

    UnauthorizedForwarderB(SelectClosure parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onUnauthorized(UnauthorizedResult unauthorizedResult) {
        // Forwards to the select closure's callback; unlike UnauthorizedForwarder it is not tied
        // to an append.
        parent.callback.onUnauthorized(unauthorizedResult);
    }
}
