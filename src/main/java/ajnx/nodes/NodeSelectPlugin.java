package ajnx.nodes;

import ajnx.core.EntityImpl;
import ajnx.services.Services;
import io.nextweb.Entity;
import io.nextweb.NodeList;
import io.nextweb.fn.AsyncResult;
import io.nextweb.fn.Result;
import io.nextweb.plugins.Plugin;

/**
 * Answers questions on the host's node with true or false: whether a child of a name exists,
 * whether an entity's or a named child's value is of a type, whether a list of nodes has any. An
 * undefined node or list answers false.
 */
public class NodeSelectPlugin implements Plugin<EntityImpl> {

    EntityImpl host;

    public NodeSelectPlugin() {
        super();
    }

    public Result<Boolean> exists(final String name) {
        return result(new NodeExistsByNameResult(this, name));
    }

    @SuppressWarnings("rawtypes")
    public Result<Boolean> isType(final Entity entity, final Class type) {
        return result(new NodeTypeMatchResult(this, entity, type));
    }

    @SuppressWarnings("rawtypes")
    public Result<Boolean> isType(final String name, final Class type) {
        return result(new NodeNameTypeMatchResult(this, name, type));
    }

    public Result<Boolean> notEmpty(final AsyncResult<NodeList> list) {
        return result(new NodeListNotEmptyResult(this, list));
    }

    @SuppressWarnings("unchecked")
    private Result<Boolean> result(final AsyncResult<Boolean> result) {
        return Services.engine(host).getFactory().createResult(host.getExceptionManager(), host.getSession(),
                result);
    }

    @Override
    public void injectObject(final EntityImpl host) {
        this.host = host;
    }

}
