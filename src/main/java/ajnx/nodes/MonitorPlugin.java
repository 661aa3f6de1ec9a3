/*
 * Creates monitors for its host entity. monitor() builds a shared MonitorState and wraps a
 * MonitorCreateResult in a Result registered with the session's operations. It returns a wrapper
 * whose setters change that state before the monitor starts.
 */
package ajnx.nodes;

import io.nextweb.common.Interval;
import io.nextweb.common.MonitorResult;
import io.nextweb.fn.Result;
import io.nextweb.operations.callbacks.NodeListener;

import ajnx.core.EntityImpl;
import ajnx.plugins.MonitorPluginContract;
import ajnx.services.Services;

import java.util.ArrayList;
import java.util.List;

public class MonitorPlugin implements MonitorPluginContract {

    EntityImpl host;

    public MonitorPlugin() {
        super();
    }

    @Override
    public MonitorResult monitor() {
        // Starts with no listeners, depth 0 and the FAST interval; callers adjust these through
        // the returned wrapper.
        final List<NodeListener> listeners = new ArrayList<NodeListener>(1);

        final int depth = 0;
        final Interval interval = Interval.FAST;

        return startMonitor(interval, listeners, depth);
    }

    private MonitorResult startMonitor(Interval interval,
            List<NodeListener> listeners, int depth) {

        final MonitorState monitorState = new MonitorState(interval, depth,
                listeners);
        final MonitorCreateResult result = new MonitorCreateResult(this,
                monitorState);
        final Result resultInstance = Services.engine(host).getFactory().createResult(host.getExceptionManager(), host.getSession(), result);

        Services.session(host).operations().register(resultInstance);

        return new MonitorResultWrapper(this, monitorState, resultInstance);
    }

    /**
     * Must run before monitor(), which reads host to reach the engine and the session.
     */
    @Override
    public void injectObject(EntityImpl host) {
        this.host = host;
    }

}
