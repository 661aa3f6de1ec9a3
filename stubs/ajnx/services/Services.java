/*
 * Static helpers that reach an entity's session and what hangs off it. The paired aliases call one
 * another, and engine and getRunner return the session itself rather than a separate object.
 */
package ajnx.services;

import ajnx.core.NodeFactory;
import ajnx.event.ImpossibleEvent;
import ajnx.event.UnauthorizedEvent;
import ajnx.gateway.Gateway;
import ajnx.impl.EngineContext;
import io.nextweb.Entity;
import io.nextweb.Node;
import io.nextweb.Session;
import io.nextweb.operations.exceptions.ImpossibleResult;
import io.nextweb.operations.exceptions.UnauthorizedResult;
import one.core.nodes.OneTypedReference;

/**
 * Stands in for the host's services of an entity: its session, the session's client (the engine
 * context its nodes are loaded in), factory, gateway and runner, and the results of engine events.
 */
public final class Services {

    public static Session session(final Entity entity) {
        return entity.getSession();
    }

    public static Session getSession(final Entity entity) {
        return session(entity);
    }

    public static Session engine(final Entity entity) {
        return session(entity);
    }

    public static Session getRunner(final Entity entity) {
        return session(entity);
    }

    public static EngineContext client(final Entity entity) {
        return session(entity).getClient();
    }

    public static EngineContext getClient(final Entity entity) {
        return client(entity);
    }

    public static NodeFactory nodeFactory(final Entity entity) {
        return session(entity).getFactory();
    }

    public static NodeFactory getFactory(final Entity entity) {
        return nodeFactory(entity);
    }

    public static Gateway gateway(final Entity entity) {
        return session(entity).gateway();
    }

    public static Gateway getGateway(final Entity entity) {
        return gateway(entity);
    }

    public static OneTypedReference<Object> referenceOf(final Gateway gateway, final Node node) {
        return gateway.reference(node.getUri());
    }

    public static UnauthorizedResult toUnauthorizedResult(final Object origin, final UnauthorizedEvent event) {
        return new UnauthorizedResult(origin, event.getMessage());
    }

    public static UnauthorizedResult unauthorizedResult(final Object origin, final UnauthorizedEvent event) {
        return toUnauthorizedResult(origin, event);
    }

    public static ImpossibleResult toImpossibleResult(final Object origin, final ImpossibleEvent event) {
        return new ImpossibleResult(origin, event.getMessage());
    }

    public static ImpossibleResult impossibleResult(final Object origin, final ImpossibleEvent event) {
        return toImpossibleResult(origin, event);
    }

    private Services() {
    }

}
