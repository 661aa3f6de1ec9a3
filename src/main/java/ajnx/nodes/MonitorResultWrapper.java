/*
 * Lets a caller configure a pending monitor and then use it as an ordinary Result. The setters
 * write to the MonitorState shared with MonitorCreateResult. Every Result method delegates to the
 * wrapped result built by MonitorPlugin.
 */
package ajnx.nodes;

import io.nextweb.common.Interval;
import io.nextweb.common.Monitor;
import io.nextweb.common.MonitorResult;
import io.nextweb.fn.AsyncResult;
import io.nextweb.fn.Closure;
import io.nextweb.fn.ExceptionListener;
import io.nextweb.fn.Result;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.NodeListener;
import io.nextweb.operations.exceptions.ExceptionManager;
import io.nextweb.operations.exceptions.ImpossibleListener;
import io.nextweb.operations.exceptions.UnauthorizedListener;
import io.nextweb.operations.exceptions.UndefinedListener;

class MonitorResultWrapper implements MonitorResult {

    final MonitorPlugin owner;

    final MonitorState state;

    final Result result;

    MonitorResultWrapper(MonitorPlugin owner, MonitorState state, Result result) {
        super();
        this.owner = owner;
        this.state = state;
        this.result = result;
    }

    /**
     * Returns this so calls chain. NodeMonitorTask reads the interval when it starts the gateway
     * monitor and matches it to a configuration interval by its milliseconds.
     */
    @Override
    public MonitorResult setInterval(Interval interval) {
        state.setInterval(interval);
        return this;
    }

    /**
     * Depth is passed to the gateway as the monitoring count; MonitorPlugin's default is 0.
     */
    @Override
    public MonitorResult setDepth(int depth) {
        state.setDepth(depth);
        return this;
    }

    /**
     * MonitorChangeListener reads the listeners again for every change event.
     */
    @Override
    public MonitorResult addListener(NodeListener listener) {
        state.addListener(listener);
        return this;
    }

    @Override
    public Result<Monitor> catchImpossible(ImpossibleListener listener) {
        // The wrapped Result is raw and passes as Result<Monitor>; the catch methods return the
        // wrapped result, not this wrapper, so the setters cannot be chained after them.
        return result.catchImpossible(listener);
    }

    @Override
    public Result<Monitor> catchUndefined(UndefinedListener listener) {
        return result.catchUndefined(listener);
    }

    @Override
    public Result<Monitor> catchUnauthorized(UnauthorizedListener listener) {
        return result.catchUnauthorized(listener);
    }

    @Override
    public Result<Monitor> catchExceptions(ExceptionListener listener) {
        return result.catchExceptions(listener);
    }

    @Override
    public ExceptionManager getExceptionManager() {
        return result.getExceptionManager();
    }

    @Override
    public AsyncResult<Monitor> getDecoratedResult() {
        return result.getDecoratedResult();
    }

    /**
     * The wrapped result was created around MonitorCreateResult, so getting it fetches the node
     * and starts the monitor through that class.
     */
    @Override
    public void get(Callback<Monitor> callback) {
        result.get(callback);
    }

    @Override
    public void get(Closure<Monitor> callback) {
        result.get(callback);
    }

    /**
     * The raw result returns Object, so the value is cast; on success NodeMonitorTask supplies a
     * NodeMonitor.
     */
    @Override
    public Monitor get() {
        return (Monitor) result.get();
    }

}
