package ajnx.events;

import ajnx.core.MonitorHandle;
import nx.core.Addressable;

/**
 * A monitored node changed: the node, and the monitoring that saw it.
 */
public class NodeChangeEvent {

    private final Addressable node;

    private final MonitorHandle monitorHandle;

    public Addressable getNode() {
        return node;
    }

    public MonitorHandle getMonitorHandle() {
        return monitorHandle;
    }

    public NodeChangeEvent(final Addressable node, final MonitorHandle monitorHandle) {
        this.node = node;
        this.monitorHandle = monitorHandle;
    }

}
