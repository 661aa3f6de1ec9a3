/*
 * Builds a query whose result comes from NodeShieldResult, registers it in the session's query
 * list and returns it. The context must be injected first, through setContext or injectObject, and
 * both the query and its result read that context.
 */
package ajnx.nodes;

import io.nextweb.Query;

import ajnx.context.Context;
import ajnx.core.QueryResult;
import ajnx.services.Services;
import ajnx.plugins.ShieldContract;

/**
 * Plugin that provides a shielded query for its context.
 */
public class NodePlugin implements ShieldContract {

    /**
     * Requires context to be set; with a null context the first call on it throws a
     * NullPointerException.
     */
    public Query shield() {

        NodeShieldResult result = new NodeShieldResult(this);

        QueryResult q = context.getSession().getFactory()
                .createQuery(context.getSession(), context.getExceptionManager(), result);

        // The query is added to the session's queries each time shield is called, so repeated
        // calls add more entries.
        Services.getSession(context).getQueries()
                .add(q);

        return q;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The associated context.
     */
    Context context;

    @Override
    public void injectObject(Object object) {
        // The cast assumes the injected object is a Context; any other type throws
        // ClassCastException.
        setContext((Context) object);
    }

}
