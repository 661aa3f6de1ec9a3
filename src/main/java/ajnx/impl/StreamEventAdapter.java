/*
 * Exposes an engine EventData as EventInfo for stream listeners, forwarding the type, name, value
 * and id getters to the wrapped event.
 */
package ajnx.impl;

import ajnx.events.EventData;
import ajnx.results.EventInfo;

class StreamEventAdapter implements EventInfo {
    final EventData event;
    /**
     * Kept alongside the event, though none of the getters read it.
     */
    final StreamListenerAdapter listener;

    StreamEventAdapter(StreamListenerAdapter listener, EventData edata) {
        this.listener = listener;
        this.event = edata;
    }

    @Override
    public String getType() {
        return this.event.getType();
    }

    @Override
    public String getName() {
        return this.event.getName();
    }

    @Override
    public String getValue() {
        return this.event.getValue();
    }

    @Override
    public String getId() {
        return this.event.getId();
    }
}
