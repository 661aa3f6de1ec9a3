package ajnx.core;

import app.callbacks.VoidCallback;

/**
 * A running monitoring of a node.
 */
public interface MonitorHandle {

    /**
     * Stops looking at the node; the callback is told once no more changes are reported.
     */
    public void stop(VoidCallback callback);

}
