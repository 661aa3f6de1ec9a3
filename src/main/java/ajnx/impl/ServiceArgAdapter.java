/*
 * Presents a DataUpdateContext as UpdateInfo for the service path, forwarding key and value reads
 * to the wrapped context.
 */
package ajnx.impl;

import ajnx.events.DataUpdateContext;
import ajnx.results.UpdateInfo;

class ServiceArgAdapter implements UpdateInfo {
    final DataUpdateContext context;
    /**
     * Stored, but neither getter reads it.
     */
    final ServiceListenerAdapter listener;

    ServiceArgAdapter(ServiceListenerAdapter listener, DataUpdateContext context) {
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
