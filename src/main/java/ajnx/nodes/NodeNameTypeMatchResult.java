/*
 * Answers whether the child selected by name holds a value of the given class. A found node is
 * checked by NodeNameTypeMatchClosure. An undefined select yields false through
 * UndefinedNameTypeCheckFalse rather than an error.
 */
package ajnx.nodes;

import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;

class NodeNameTypeMatchResult implements AsyncResult<Boolean> {

    final NodeSelectPlugin plugin;
    final String name;
    final Class type;

    NodeNameTypeMatchResult(NodeSelectPlugin plugin, String name, Class type) {
        super();
        this.plugin = plugin;
        this.name = name;
        this.type = type;
    }

    @Override
    public void get(Callback<Boolean> callback) {
        plugin.host.select(name).get(
                CallbackFactory.eagerCallback(plugin.host.getSession(),
                        callback, plugin.host.getExceptionManager(),
                        new NodeNameTypeMatchClosure(this, callback)).catchUndefined(new UndefinedNameTypeCheckFalse(this, callback)));
    }

}
