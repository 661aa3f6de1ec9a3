/*
 * Asynchronous node-list result for an entity. On each get, ValueSetPlugin.linkEntity resolves the
 * plugin's node and the entity. An EntityListLinkCallback then turns the link into the list of
 * referencing nodes. session and exceptions are read later by the list task and callback.
 */
package ajnx.nodes;

import io.nextweb.Entity;
import io.nextweb.NodeList;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.ExceptionManager;

import ajnx.gateway.Gateway;

class EntityNodeListResult implements AsyncResult<NodeList> {

    final Entity entity;

    final Gateway session;

    final ExceptionManager exceptions;

    EntityNodeListResult(ValueSetPlugin owner, Entity entity,
            Gateway session, ExceptionManager exceptions) {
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
    public void get(Callback<NodeList> callback) {
        // The same callback is given both to linkEntity and to the linker, so errors from
        // resolving and the final list reach the same place.
        ValueSetPlugin.linkEntity(owner.node, entity, callback,
                new EntityListLinkCallback(this, callback));
    }

}
