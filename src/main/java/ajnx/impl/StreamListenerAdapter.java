/*
 * Bridges engine StreamListener callbacks to the query result handler. Events and updates are
 * wrapped in StreamEventAdapter and StreamArgAdapter; closed, ready and failure signals pass
 * straight through.
 */
package ajnx.impl;

import ajnx.client.StreamListener;
import ajnx.events.DataUpdateContext;
import ajnx.events.EventData;
import ajnx.requests.QueryInfo;

class StreamListenerAdapter implements StreamListener {
    final QueryInfo operation;
    final Engine engine;

    StreamListenerAdapter(Engine engine, QueryInfo operation) {
        this.engine = engine;
        this.operation = operation;
    }

    @Override
    public void onEvent(EventData edata) {
        // The handler is fetched from the query again on every callback rather than cached in this
        // adapter.
        this.operation.getQueryResult().onEvent(new StreamEventAdapter(this, edata));
    }

    @Override
    public void onClosed() {
        this.operation.getQueryResult().onClosed();
    }

    @Override
    public void onReady() {
        this.operation.getQueryResult().onReady();
    }

    @Override
    public void onUpdate(DataUpdateContext context) {
        this.operation.getQueryResult().onUpdate(new StreamArgAdapter(this, context));
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.operation.getQueryResult().onFailure(throwable);
    }
}
