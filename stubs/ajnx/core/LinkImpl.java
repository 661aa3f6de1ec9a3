package ajnx.core;

import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.Session;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.ExceptionManager;

/**
 * Stands in for the host's link: the node at the URI, read with the secret, once got.
 */
public class LinkImpl implements Link {

    private final Session session;

    private final ExceptionManager exceptionManager;

    private final String uri;

    private final String secret;

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public ExceptionManager getExceptionManager() {
        return exceptionManager;
    }

    @Override
    public void get(final Callback<Node> callback) {
        session.getFactory().createNode(session, exceptionManager, session.gateway().reference(uri), secret)
                .get(callback);
    }

    public LinkImpl(final Session session, final ExceptionManager exceptionManager, final String uri,
            final String secret) {
        this.session = session;
        this.exceptionManager = exceptionManager;
        this.uri = uri;
        this.secret = secret;
    }

}
