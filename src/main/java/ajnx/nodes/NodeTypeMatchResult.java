/*
 * Answers whether the node selected by an entity holds a value of exactly the given class.
 * NodeTypeMatchClosure decides on a found node, and UndefinedTypeCheckFalse answers false when the
 * select is undefined.
 */
package ajnx.nodes;

import io.nextweb.Entity;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;

class NodeTypeMatchResult implements AsyncResult<Boolean> {

    final NodeSelectPlugin plugin;
    final Entity entity;
    final Class type;

    NodeTypeMatchResult(NodeSelectPlugin plugin, Entity entity, Class type) {
        super();
        this.plugin = plugin;
        this.entity = entity;
        this.type = type;
    }

    @Override
    public void get(Callback<Boolean> callback) {
        plugin.host.select(entity).get(
                CallbackFactory.eagerCallback(plugin.host.getSession(),
                        callback, plugin.host.getExceptionManager(),
                        new NodeTypeMatchClosure(this, callback)).catchUndefined(new UndefinedTypeCheckFalse(this, callback)));
    }

}
