package ajnx.core;

import java.util.List;

import ajnx.context.Context;
import io.nextweb.Link;
import io.nextweb.LinkList;
import io.nextweb.Node;
import io.nextweb.NodeList;
import io.nextweb.Session;
import io.nextweb.fn.AsyncResult;
import io.nextweb.fn.Result;
import one.core.nodes.OneTypedReference;
import io.nextweb.operations.exceptions.ExceptionManager;

/**
 * Stands in for the host's factory of entities and results of a session.
 */
public class NodeFactory {

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Result createResult(final ExceptionManager exceptionManager, final Session session,
            final AsyncResult result) {
        return new ResultImpl(exceptionManager, session, result);
    }

    public QueryResult createQuery(final Session session, final ExceptionManager exceptionManager,
            final AsyncResult<Node> result) {
        return new QueryResult(exceptionManager, session, result);
    }

    public Node createNode(final Session session, final ExceptionManager exceptionManager,
            final OneTypedReference<?> reference, final String secret) {
        return new Context(session, exceptionManager, reference.getId(), secret);
    }

    public NodeList createNodeList(final Session session, final ExceptionManager exceptionManager,
            final List<Node> nodes) {
        return new NodeList(nodes);
    }

    public Link createLink(final Session session, final ExceptionManager exceptionManager, final String uri,
            final String secret) {
        return new LinkImpl(session, exceptionManager, uri, secret);
    }

    public LinkList createLinkList(final Session session, final ExceptionManager exceptionManager,
            final List<Object> links) {
        final LinkList list = new LinkList();
        for (final Object link : links) {
            list.add((Link) link);
        }
        return list;
    }

}
