/*
 * Second step of EntityClosure for entities that needed a fetch. It links the originally resolved
 * node to the fetched entity after looking that entity up again in the context's session.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;

import ajnx.services.Services;

class EntityNodeClosure implements Closure {
    final Node node;
    final EntityClosure parent;

    EntityNodeClosure(EntityClosure parent, Node node) {
        super();
        this.parent = parent;
        this.node = node;
    }

    @Override
    public void apply(Object result) {
        this.handleEntityNode((Node) result);
    }

    public void handleEntityNode(Node entityNode) {
        // Uses the linker and context of the parent EntityClosure, so the outcome goes to the same
        // NodeLinker as the direct Link and Node cases.
        parent.listener.link(this.node,
                Services.getSession(parent.context)
                        .node(entityNode));
    }

}
