/*
 * Receives change events from the gateway monitor started by NodeMonitorTask and passes each one
 * to every listener in the shared monitor state. Monitor failures are reported to the create
 * callback.
 */
package ajnx.nodes;

import io.nextweb.fn.Fn;
import io.nextweb.operations.callbacks.NodeListener;

import ajnx.events.NodeChangeEvent;
import ajnx.results.MonitorListener;

class MonitorChangeListener extends MonitorListener {

    final NodeMonitorTask parent;

    MonitorChangeListener(NodeMonitorTask parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onNodeChanged(NodeChangeEvent nodeChangeEvent) {
        // Checked only when assertions are enabled.
        assert nodeChangeEvent.getNode().getUri()
                .equals(parent.node.getUri());

        for (NodeListener cur : parent.parent.parent.monitorState.getListeners()) {

            cur.onWhenNodeChanged(new MonitorChangeContext(this,
                    nodeChangeEvent));

        }
    }

    @Override
    public void onFailure(final Throwable t) {
        parent.parent.callback.onFailure(Fn.exception(this,
                t));
    }

}
