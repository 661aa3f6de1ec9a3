/*
 * Bridges engine ServiceListener callbacks to the detail result handler of a query. Events and
 * updates are wrapped in ServiceEventAdapter and ServiceArgAdapter; ready, closed and failure
 * signals pass straight through.
 */
package ajnx.impl;

import ajnx.client.ServiceListener;
import ajnx.events.DataUpdateContext;
import ajnx.events.EventData;
import ajnx.requests.QueryDetails;

class ServiceListenerAdapter implements ServiceListener {
    final QueryDetails operation;
    final Engine engine;

    ServiceListenerAdapter(Engine engine, QueryDetails operation) {
        this.engine = engine;
        this.operation = operation;
    }

    @Override
    public void onEvent(EventData edata) {
        // The handler is fetched from the query again on every callback rather than cached in this
        // adapter.
        this.operation.getDetailResult().onEvent(new ServiceEventAdapter(this, edata));
    }

    @Override
    public void onReady() {
        this.operation.getDetailResult().onReady();
    }

    @Override
    public void onClosed() {
        this.operation.getDetailResult().onClosed();
    }

    @Override
    public void onUpdate(DataUpdateContext context) {
        this.operation.getDetailResult().onUpdate(new ServiceArgAdapter(this, context));
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.operation.getDetailResult().onFailure(throwable);
    }
}
