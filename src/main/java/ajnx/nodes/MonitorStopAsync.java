/*
 * Stops a monitor asynchronously. get schedules a MonitorStopTask, carrying the callback along, on
 * the host's client executor; the task stops the gateway handle.
 */
package ajnx.nodes;

import io.nextweb.fn.AsyncResult;
import io.nextweb.fn.Success;
import io.nextweb.operations.callbacks.Callback;

import ajnx.services.Services;

class MonitorStopAsync implements AsyncResult<Success> {

    final NodeMonitor monitor;

    MonitorStopAsync(NodeMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public void get(Callback<Success> callback) {
        Services.client(monitor.owner.host).execute(new MonitorStopTask(this, callback));

    }

}
