/*
 * Asynchronous result behind the query from NodePlugin.shield. Each get removes this object from
 * the session's queries, resolves the plugin's context and passes the node to NodeShieldClosure.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;

import ajnx.services.Services;

class NodeShieldResult implements AsyncResult<Node> {

    final NodePlugin plugin;

    NodeShieldResult(NodePlugin owner) {
        super();
        this.plugin = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void get(Callback<Node> callback) {

        // Done before resolving, so the removal happens even if resolving the context later fails.
        Services.getSession(this.plugin.context).getQueries()
                .remove(this);

        // Resolution errors go to callback through the context's exception manager.
        plugin.context.get(
                CallbackFactory.embeddedCallback(
                        plugin.context.getExceptionManager(), callback,
                        new NodeShieldClosure(this, callback)));

    }

}
