/*
 * Receives the host node fetched by MonitorCreateResult and schedules a NodeMonitorTask for it on
 * the client executor. It keeps the create callback until the monitor is ready.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;

import ajnx.services.Services;

class NodeMonitorClosure implements Closure {

    final MonitorCreateResult parent;

    final Callback callback;

    NodeMonitorClosure(MonitorCreateResult parent, Callback callback) {
        super();
        this.parent = parent;
        this.callback = callback;
    }

    public void startNodeMonitor(Node node) {

        Services.client(parent.owner.host).execute(new NodeMonitorTask(this, node));
    }

    @Override
    public void apply(Object value) {
        startNodeMonitor((Node) value);
    }

}
