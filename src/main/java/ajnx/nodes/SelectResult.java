/*
 * Asynchronous result for a path selected from the plugin's node. Each get resolves that node,
 * then SelectClosure runs the selection. path and exceptions are read by SelectClosure.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.operations.exceptions.ExceptionManager;

class SelectResult implements AsyncResult<Node> {

    final ExceptionManager exceptions;

    final String path;

    final Object value;

    SelectResult(ValueSetPlugin owner, ExceptionManager exceptions,
            String path, Object value) {
        super();
        this.owner = owner;
        this.exceptions = exceptions;
        this.path = path;
        this.value = value;
    }

    final ValueSetPlugin owner;

    @Override
    public void get(Callback<Node> callback) {
        // Errors while resolving go to callback; on success the node reaches SelectClosure.
        owner.node.get(CallbackFactory.embeddedCallback(exceptions,
                callback, new SelectClosure(this, callback)));

    }

}
