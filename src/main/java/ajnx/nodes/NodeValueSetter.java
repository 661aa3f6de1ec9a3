/*
 * Sets its host node's value in two ways, both converting the value first with ValueConverter.
 * setValueSafe defers a NodeSetAsync and registers it with the session. setValue wraps a
 * NodeFetchResult and starts it at once.
 */
package ajnx.nodes;

import io.nextweb.Query;

import ajnx.core.EntityImpl;
import ajnx.core.QueryResult;
import ajnx.plugins.QueryPluginContract;
import ajnx.services.Services;
import ajnx.values.ValueConverter;

public class NodeValueSetter implements QueryPluginContract {

    EntityImpl host;

    public NodeValueSetter() {
        super();
    }

    @Override
    public Query setValueSafe(Object value) {
        value = ValueConverter.convert(value);

        final NodeSetAsync asyncValue = new NodeSetAsync(this, value);

        final QueryResult result = Services.nodeFactory(host).createQuery(host.internalSession(),
                host.getExceptionManager(), asyncValue);

        Services.session(host).operations().register(result);

        return result;
    }

    @Override
    public Query setValue(Object value) {
        value = ValueConverter.convert(value);

        final NodeFetchResult fetchResult = new NodeFetchResult(this, value);

        final QueryResult result = Services.nodeFactory(host).createQuery(host.internalSession(),
                host.getExceptionManager(), fetchResult);

        // Getting the result here starts the fetch immediately, and the query is not registered
        // with the session operations.
        result.get(new NodeEmptyClosure(this));

        return result;

    }

    /**
     * Must be set before either setter is called.
     */
    @Override
    public void injectObject(EntityImpl host) {
        this.host = host;
    }

}
