/*
 * Answers whether a child selected by name exists. A found node yields true through
 * NodeFoundClosure, and an undefined select yields false. Other outcomes are left to the eager
 * callback built with the host's exception manager.
 */
package ajnx.nodes;

import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;

class NodeExistsByNameResult implements AsyncResult<Boolean> {

    final NodeSelectPlugin plugin;
    final String name;

    NodeExistsByNameResult(NodeSelectPlugin plugin, String name) {
        super();
        this.plugin = plugin;
        this.name = name;
    }

    @Override
    public void get(Callback<Boolean> callback) {
        plugin.host.select(name).get(
                CallbackFactory.eagerCallback(plugin.host.getSession(),
                        callback, plugin.host.getExceptionManager(),
                        new NodeFoundClosure(this, callback)).catchUndefined(new UndefinedExistsCheckFalse(this, callback)));
    }

}
