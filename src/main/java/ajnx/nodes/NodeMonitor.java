/*
 * Handle for a running monitor. stop() builds a result around MonitorStopAsync, starts it at once,
 * commits the session, and returns the result so callers can observe the stop.
 */
package ajnx.nodes;

import io.nextweb.common.Monitor;
import io.nextweb.fn.Result;
import io.nextweb.fn.Success;

import ajnx.core.MonitorHandle;
import ajnx.services.Services;

final class NodeMonitor implements Monitor {

    final MonitorPlugin owner;
    final MonitorHandle handle;

    NodeMonitor(MonitorPlugin owner, MonitorHandle handle) {
        super();
        this.owner = owner;
        this.handle = handle;
    }

    @Override
    public Result<Success> stop() {

        final MonitorStopAsync stopAsyncCallback = new MonitorStopAsync(this);

        final Result resultImpl = Services.engine(owner.host).getFactory().createResult(owner.host.getExceptionManager(),
                        owner.host.getSession(), stopAsyncCallback);

        // Getting the result here starts the stop even if the caller never reads the returned
        // result.
        resultImpl.get(new MonitorStopClosure(this));

        owner.host.getSession().commit().get(new StopCommitClosure(this));

        return resultImpl;

    }

}
