/*
 * Presents a DataUpdateContext as UpdateInfo, forwarding key and value reads to the wrapped
 * context on each call.
 */
package ajnx.impl;

import ajnx.events.DataUpdateContext;
import ajnx.results.UpdateInfo;

class EventArgAdapter implements UpdateInfo {
    final DataUpdateContext context;
    /**
     * Stored, but neither getter reads it.
     */
    final ListenerAdapter listener;

    EventArgAdapter(ListenerAdapter listener, DataUpdateContext context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public String getKey() {
        return this.context.getKey();
    }

    @Override
    public String getValue() {
        return this.context.getValue();
    }
}
