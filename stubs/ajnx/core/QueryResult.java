package ajnx.core;

import io.nextweb.Node;
import io.nextweb.Query;
import io.nextweb.Session;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.exceptions.ExceptionManager;

/**
 * Stands in for the host's query: a result that gives a node.
 */
public class QueryResult extends ResultImpl<Node> implements Query {

    @Override
    public Session getSession() {
        return session;
    }

    public QueryResult(final ExceptionManager exceptionManager, final Session session,
            final AsyncResult<Node> decorated) {
        super(exceptionManager, session, decorated);
    }

}
