/*
 * Gives node listeners the context of one change event. The node is the one the monitor task
 * watches, and each monitor() call wraps the event's handle in a new NodeMonitor.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.common.Monitor;
import io.nextweb.common.MonitorContext;

import ajnx.events.NodeChangeEvent;

class MonitorChangeContext implements MonitorContext {

    final MonitorChangeListener parent;
    final NodeChangeEvent event;

    MonitorChangeContext(MonitorChangeListener parent, NodeChangeEvent event) {
        super();
        this.parent = parent;
        this.event = event;
    }

    @Override
    public Node node() {
        return parent.parent.node;
    }

    @Override
    public Monitor monitor() {
        return new NodeMonitor(parent.parent.parent.parent.owner,
                event.getMonitorHandle());
    }

}
