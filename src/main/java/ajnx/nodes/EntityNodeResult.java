/*
 * Asynchronous single-node result for an entity. On each get, ValueSetPlugin.linkEntity resolves
 * the plugin's node and the entity, then an EntityLinkCallback finds the node the link targets.
 * session and exceptions are read later by EntityLinkTask and LinkTargetCallback.
 */
package ajnx.nodes;

import io.nextweb.Entity;
import io.nextweb.Node;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.ExceptionManager;

import ajnx.gateway.Gateway;

class EntityNodeResult implements AsyncResult<Node> {

    final Entity entity;

    final Gateway session;

    final ExceptionManager exceptions;

    EntityNodeResult(ValueSetPlugin owner, Entity entity, Gateway session,
            ExceptionManager exceptions) {
        super();
        this.owner = owner;
        this.entity = entity;
        this.session = session;
        this.exceptions = exceptions;
    }

    @SuppressWarnings({ "unused" })
    final ValueSetPlugin owner;

    @SuppressWarnings("unchecked")
    @Override
    public void get(Callback<Node> callback) {
        // callback is passed both to linkEntity and to the linker, so early failures and the final
        // node or undefined outcome share one receiver.
        ValueSetPlugin.linkEntity(owner.node, entity, callback,
                new EntityLinkCallback(this, callback));
    }

}
