/*
 * Runs on the client executor and stops the handle held by NodeMonitor, giving it a
 * MonitorStoppedListener that can reach this task's callback.
 */
package ajnx.nodes;

import io.nextweb.operations.callbacks.Callback;

class MonitorStopTask implements Runnable {

    final MonitorStopAsync parent;
    final Callback callback;

    MonitorStopTask(MonitorStopAsync parent, Callback callback) {
        super();
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void run() {

        parent.monitor.handle.stop(new MonitorStoppedListener(this));
    }

}
