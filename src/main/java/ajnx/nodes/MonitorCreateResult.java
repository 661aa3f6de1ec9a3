/*
 * Deferred start of a monitor. When get runs, it removes itself from the session's pending
 * operations, fetches the host node and hands it to NodeMonitorClosure to start watching. Fetch
 * errors reach the callback through the embedded callback.
 */
package ajnx.nodes;

import io.nextweb.common.Monitor;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;

import ajnx.services.Services;

class MonitorCreateResult implements AsyncResult<Monitor> {

    final MonitorPlugin owner;
    final MonitorState monitorState;

    MonitorCreateResult(MonitorPlugin owner, MonitorState monitorState) {
        super();
        this.owner = owner;
        this.monitorState = monitorState;
    }

    @Override
    public void get(Callback<Monitor> callback) {
        Services.session(owner.host).operations().unregister(this);

        owner.host.get(
                CallbackFactory.embeddedCallback(
                        owner.host.getExceptionManager(), callback,
                        new NodeMonitorClosure(this, callback)));

    }

}
