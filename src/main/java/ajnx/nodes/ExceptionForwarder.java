/*
 * Passes a failure from the append started by AppendUndefinedListener unchanged to the callback of
 * the SelectClosure behind it.
 */
package ajnx.nodes;

import io.nextweb.fn.ExceptionListener;
import io.nextweb.fn.ExceptionResult;

class ExceptionForwarder implements ExceptionListener {

    final AppendUndefinedListener parent;

    ExceptionForwarder(AppendUndefinedListener parent) {
        super();
        this.parent = parent;

    }

    @Override
    public void onFailure(ExceptionResult exceptionResult) {

        parent.parent.callback.onFailure(exceptionResult);

    }

}
