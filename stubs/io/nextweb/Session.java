package io.nextweb;

import ajnx.core.NodeFactory;
import ajnx.core.Pending;
import ajnx.core.ResultImpl;
import ajnx.gateway.Gateway;
import ajnx.callbacks.CommitCallback;
import ajnx.impl.EngineContext;
import io.nextweb.fn.Fn;
import io.nextweb.fn.Result;
import io.nextweb.fn.Success;
import io.nextweb.operations.exceptions.ExceptionManager;

/**
 * Stands in for the host's session: the client engine's gateway and one context of it (the
 * client) that the session's nodes are loaded into, changed in and committed from.
 */
public class Session {

    private final Gateway gateway;

    private final EngineContext client;

    private final NodeFactory factory = new NodeFactory();

    private final ExceptionManager exceptionManager = new ExceptionManager();

    private final Pending operations = new Pending();

    private final Pending queries = new Pending();

    public Gateway gateway() {
        return gateway;
    }

    public EngineContext getClient() {
        return client;
    }

    public NodeFactory getFactory() {
        return factory;
    }

    public ExceptionManager getExceptionManager() {
        return exceptionManager;
    }

    /**
     * The results that run at the next commit unless got before.
     */
    public Pending operations() {
        return operations;
    }

    /**
     * The queries that are out.
     */
    public Pending getQueries() {
        return queries;
    }

    public Node node(final String uri) {
        return factory.createNode(this, exceptionManager, gateway.reference(uri), null);
    }

    /**
     * A link to the node.
     */
    public Link node(final Node node) {
        return factory.createLink(this, exceptionManager, node.getUri(), node.getSecret());
    }

    /**
     * Runs the pending operations, then commits the client's changes once nothing of it is out.
     */
    @SuppressWarnings("unchecked")
    public Result<Success> commit() {
        for (final Object operation : operations.all()) {
            ((Result<Object>) operation).get(value -> {
            });
        }
        final ResultImpl<Success> result = new ResultImpl<Success>(exceptionManager, this,
                callback -> gateway.commit(client).and(new CommitCallback() {

                    @Override
                    public void onSuccess() {
                        callback.onSuccess(Success.INSTANCE);
                    }

                    @Override
                    public void onFailure(final Throwable error) {
                        callback.onFailure(Fn.exception(Session.this, error));
                    }
                }));
        result.get(value -> {
        });
        return result;
    }

    /**
     * Runs the task; what it throws goes to the exception manager of the session.
     */
    public void runSafe(final Session session, final Runnable task) {
        try {
            task.run();
        } catch (final RuntimeException e) {
            session.getExceptionManager().onFailure(Fn.exception(task, e));
        }
    }

    public Session(final Gateway gateway) {
        this.gateway = gateway;
        this.client = (EngineContext) gateway.begin();
    }

}
