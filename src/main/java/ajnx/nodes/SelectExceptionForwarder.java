/*
 * Passes a select failure unchanged to the SelectClosure's callback; this is the failure handler
 * on the select side.
 */
package ajnx.nodes;

import io.nextweb.fn.ExceptionListener;
import io.nextweb.fn.ExceptionResult;

class SelectExceptionForwarder implements ExceptionListener {
    final SelectClosure parent;

    SelectExceptionForwarder(SelectClosure parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onFailure(ExceptionResult exceptionResult) {
        parent.callback.onFailure(exceptionResult);
    }
}
