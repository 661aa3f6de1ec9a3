/*
 * Starts the gateway monitor for one node. It locks the shared monitor state and maps its interval
 * to the configuration interval with equal milliseconds. It then builds a gateway monitor on the
 * node's URI, using the depth as the monitoring count. The resulting handle is wrapped in a
 * NodeMonitor and passed to the create callback.
 */
package ajnx.nodes;

import ajnx.core.Interval;

import io.nextweb.Node;

import ajnx.core.MonitorHandle;
import ajnx.gateway.Gateway;
import ajnx.services.Services;

class NodeMonitorTask implements Runnable {

    final NodeMonitorClosure parent;

    final Node node;

    NodeMonitorTask(NodeMonitorClosure parent, Node node) {
        super();
        this.parent = parent;
        this.node = node;
    }

    @Override
    public void run() {

        parent.parent.monitorState.lock();

        final Gateway gateway = Services.gateway(parent.parent.owner.host);

        Interval intervalInstance = null;

        // map the requested interval onto the configuration interval with the same period
        for (Interval currentInterval : Interval.values()) {
            // If several configuration intervals share the period, the last one in values() order
            // wins.
            if (currentInterval.getMilliseconds() == parent.parent.monitorState.getInterval()
                    .getMilliseconds())
                intervalInstance = currentInterval;
        }

        // Checked only when assertions are enabled.
        assert intervalInstance != null;

        final MonitorHandle handle = gateway
                .monitor(gateway.reference(node.getUri()))
                .withInterval(intervalInstance)
                .withMonitoringCount(parent.parent.monitorState.getDepth())
                .withMonitoringCallback(
                        Services.client(
                                parent.parent.owner.host))
                .resolveMonitoring(new MonitorChangeListener(this));

        parent.callback.onSuccess(new NodeMonitor(parent.parent.owner, handle));

    }

}
