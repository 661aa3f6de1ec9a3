/*
 * Asynchronous result listing the nodes referenced from the plugin's node. Each get resolves that
 * node, then NodeListClosure schedules the reference query. exceptions and session are read later
 * by NodeListTask and NodeListCallback.
 */
package ajnx.nodes;

import io.nextweb.NodeList;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.operations.exceptions.ExceptionManager;

import ajnx.gateway.Gateway;

class NodeListResult implements AsyncResult<NodeList> {

    final ExceptionManager exceptions;

    final Gateway session;

    NodeListResult(ValueSetPlugin owner, ExceptionManager exceptions,
            Gateway session) {
        super();
        this.owner = owner;
        this.exceptions = exceptions;
        this.session = session;
    }

    final ValueSetPlugin owner;

    @Override
    public void get(Callback<NodeList> callback) {
        // Errors while resolving go to callback; on success the node reaches NodeListClosure.
        this.owner.node.get(CallbackFactory.embeddedCallback(exceptions,
                callback, new NodeListClosure(this, callback)));

    }

}
