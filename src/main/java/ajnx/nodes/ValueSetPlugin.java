package ajnx.nodes;

import ajnx.context.Context;
import ajnx.core.EntityImpl;
import ajnx.services.Services;
import io.nextweb.Entity;
import io.nextweb.LinkList;
import io.nextweb.Node;
import io.nextweb.NodeList;
import io.nextweb.Query;
import io.nextweb.fn.AsyncResult;
import io.nextweb.fn.Result;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.plugins.Plugin;

/**
 * Selects under the host's node: a path or a value (appended where undefined), the node at a path,
 * the nodes and links it references, and the node or nodes it links to an entity by.
 */
public class ValueSetPlugin implements Plugin<EntityImpl> {

    EntityImpl host;

    Context node;

    public ValueSetPlugin() {
        super();
    }

    /**
     * The child at the path; if undefined, the value is appended there.
     */
    public Query select(final String path, final Object value) {
        return query(new SelectResult(this, host.getExceptionManager(), path, value));
    }

    /**
     * The node at the path under the node, such as "./child".
     */
    public Query path(final String path) {
        return query(new PathResult(this, host.getExceptionManager(), path));
    }

    /**
     * The nodes the node's children reference.
     */
    @SuppressWarnings("unchecked")
    public Result<NodeList> nodeList() {
        return Services.engine(host).getFactory().createResult(host.getExceptionManager(), host.getSession(),
                new NodeListResult(this, host.getExceptionManager(), Services.gateway(host)));
    }

    /**
     * Links to the nodes the node's children reference.
     */
    @SuppressWarnings("unchecked")
    public Result<LinkList> linkList() {
        return Services.engine(host).getFactory().createResult(host.getExceptionManager(), host.getSession(),
                new LinkListResult(this, host.getExceptionManager(), Services.gateway(host)));
    }

    /**
     * The entity's node, if a child of the node references it; else undefined.
     */
    public Query linkTo(final Entity entity) {
        return query(new EntityNodeResult(this, entity, Services.gateway(host), host.getExceptionManager()));
    }

    /**
     * The entity's node once for each child of the node that references it.
     */
    @SuppressWarnings("unchecked")
    public Result<NodeList> linksTo(final Entity entity) {
        return Services.engine(host).getFactory().createResult(host.getExceptionManager(), host.getSession(),
                new EntityNodeListResult(this, entity, Services.gateway(host), host.getExceptionManager()));
    }

    private Query query(final AsyncResult<Node> result) {
        return Services.nodeFactory(host).createQuery(host.getSession(), host.getExceptionManager(), result);
    }

    /**
     * Gets the node, then has the linker link it with the entity's link; failures go to the
     * callback.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    static void linkEntity(final Context node, final Entity entity, final Callback callback,
            final NodeLinker linker) {
        node.get(CallbackFactory.embeddedCallback(node.getExceptionManager(), callback,
                new EntityClosure(entity, linker, node, callback)));
    }

    @Override
    public void injectObject(final EntityImpl host) {
        this.host = host;
        this.node = (Context) host;
    }

}
