/*
 * Bridges engine DataListener callbacks to the result handler of a request. Events and updates are
 * wrapped in EventAdapter and EventArgAdapter; ready and failure signals pass straight through.
 */
package ajnx.impl;

import ajnx.client.DataListener;
import ajnx.events.DataUpdateContext;
import ajnx.events.EventData;
import ajnx.requests.RequestInfo;

class ListenerAdapter implements DataListener {
    final RequestInfo operation;
    final Engine engine;

    ListenerAdapter(Engine engine, RequestInfo operation) {
        this.engine = engine;
        this.operation = operation;
    }

    @Override
    public void onEvent(EventData edata) {
        // The handler is fetched from the request again on every callback rather than cached in
        // this adapter.
        this.operation.getResult().onEvent(new EventAdapter(this, edata));
    }

    @Override
    public void onReady() {
        this.operation.getResult().onReady();
    }

    @Override
    public void onUpdate(DataUpdateContext context) {
        this.operation.getResult().onUpdate(new EventArgAdapter(this, context));
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.operation.getResult().onFailure(throwable);
    }
}
