package ajnx.core;

import io.nextweb.Entity;
import io.nextweb.Query;
import io.nextweb.Session;
import io.nextweb.operations.exceptions.ExceptionManager;

/**
 * Stands in for the host's entity that plug-ins are given: an entity of a session, with what the
 * plug-ins ask of it.
 */
public abstract class EntityImpl implements Entity {

    private final Session session;

    private final ExceptionManager exceptionManager;

    @Override
    public Session getSession() {
        return session;
    }

    public Session internalSession() {
        return session;
    }

    @Override
    public ExceptionManager getExceptionManager() {
        return exceptionManager;
    }

    /**
     * The child of the name.
     */
    public abstract Query select(String name);

    /**
     * The node of the entity.
     */
    public abstract Query select(Entity entity);

    /**
     * Appends the value as the child of the name, unless the entity has a child of that name.
     */
    public abstract Query appendSafe(Object value, String name);

    protected EntityImpl(final Session session, final ExceptionManager exceptionManager) {
        this.session = session;
        this.exceptionManager = exceptionManager;
    }

}
