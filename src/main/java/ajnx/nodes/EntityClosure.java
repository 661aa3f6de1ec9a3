/*
 * Turns a resolved node and an entity into a pair handed to a NodeLinker. The resolved node
 * arrives through apply, and the entity then becomes a link in one of three ways. A link entity is
 * used directly. A node entity is looked up again in the context's session. Any other entity is
 * fetched first, and EntityNodeClosure completes the link once that fetch returns.
 */
package ajnx.nodes;

import io.nextweb.Entity;
import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;

import ajnx.context.Context;
import ajnx.services.Services;

final class EntityClosure implements Closure {
    final Entity entity;
    final NodeLinker listener;

    final Context context;
    final Callback callback;

    EntityClosure(Entity entity, NodeLinker listener, Context context,
            Callback callback) {
        super();
        this.entity = entity;
        this.listener = listener;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void apply(Object result) {
        // The cast assumes the embedded callback only ever delivers a Node; any other result
        // throws ClassCastException here.
        this.handleNode((Node) result);
    }

    public void handleNode(Node node) {

        if (this.entity instanceof Link) {
            listener.link(node, (Link) this.entity);
            return;
        }

        // Checked after the Link case, so an entity that is both a Link and a Node takes the Link
        // branch.
        if (this.entity instanceof Node) {
            listener.link(node, Services.getSession(this.context)
                    .node((Node) this.entity));
            return;
        }

        // Fallback for other entities: the fetch reports errors to callback through the context's
        // exception manager, and on success EntityNodeClosure links the fetched value to node.
        entity.get(CallbackFactory.embeddedCallback(
                context.getExceptionManager(), callback,
                new EntityNodeClosure(this, node)));

    }

}
