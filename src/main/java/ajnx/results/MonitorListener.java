package ajnx.results;

import ajnx.events.NodeChangeEvent;

/**
 * Told of the changes of a monitored node.
 */
public abstract class MonitorListener {

    public abstract void onNodeChanged(NodeChangeEvent event);

    public abstract void onFailure(Throwable error);

}
