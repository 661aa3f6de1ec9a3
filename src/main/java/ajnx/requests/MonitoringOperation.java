/*
 * Polls a node for changes. execute records a first snapshot of the node and its descendants, then
 * schedules poll on a shared timer thread with the request's interval as a fixed delay. Each poll
 * reloads the node into the context, takes a new snapshot and compares it with the last using
 * equals, and tells the monitoring target only when they differ. The loading flag is guarded by
 * this object's monitor and skips a poll while the previous load has not answered. stop cancels
 * later polls; a load already out still finishes, but its change is not reported.
 */
package ajnx.requests;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ajnx.callbacks.LoadCallback;
import ajnx.core.MonitorHandle;
import ajnx.core.ValueInfo;
import ajnx.events.NodeChangeEvent;
import ajnx.gateway.Gateway;
import ajnx.operation.Executable;
import ajnx.results.LoadResult;
import app.callbacks.VoidCallback;
import nx.core.decorators.v01.AddressableValue;

/**
 * Monitors a node: loads it into the context at the request's interval and tells the listener
 * when its value, or a child's down to the request's count of levels, changed since it last
 * looked.
 */
public class MonitoringOperation implements Executable<MonitorHandle>, MonitorHandle {

    /**
     * One thread is shared by all instances. It is a daemon so it does not keep the JVM from
     * exiting.
     */
    private static final ScheduledExecutorService TIMER = Executors.newScheduledThreadPool(1, task -> {
        final Thread thread = new Thread(task, "monitoring");
        thread.setDaemon(true);
        return thread;
    });

    private final MonitoringBaseRequest request;

    private final String uri;

    /**
     * Last snapshot, a nested List. It differs from a new one when any value, or the number or
     * order of children, differs.
     */
    private Object last;

    private ScheduledFuture<?> polling;

    private boolean loading;

    @Override
    public MonitorHandle execute(final ValueInfo context) {
        last = snapshot(uri, request.monitoringCount, context);
        final long period = request.monitoringInterval.getMilliseconds();
        // The first poll comes one period after execute, and each later one a period after the
        // previous run ends. A zero or negative interval makes scheduleWithFixedDelay throw
        // IllegalArgumentException.
        polling = TIMER.scheduleWithFixedDelay(() -> poll(context), period, period, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * Loads the node unless the last load is still out.
     */
    private void poll(final ValueInfo context) {
        // poll returns as soon as the load is started, so the fixed delay does not wait for it.
        // Claiming the flag under the lock stops a later poll from stacking a second load.
        synchronized (this) {
            if (loading) {
                return;
            }
            loading = true;
        }
        request.dsl.load(uri).in(context).and(new LoadCallback() {

            @Override
            public void onSuccess(final LoadResult<Object> result) {
                final Object now = snapshot(uri, request.monitoringCount, context);
                final boolean changed;
                synchronized (MonitoringOperation.this) {
                    loading = false;
                    // After stop a change is swallowed, but last still advances so any comparison
                    // starts from the newest state.
                    changed = !now.equals(last) && !polling.isCancelled();
                    last = now;
                }
                if (changed) {
                    request.monitoringTarget.onNodeChanged(new NodeChangeEvent(new AddressableValue(uri, null),
                            MonitoringOperation.this));
                }
            }

            @Override
            public void onFailure(final Throwable error) {
                synchronized (MonitoringOperation.this) {
                    // Clearing the flag lets the next poll retry. last is kept, so the next
                    // success compares against the state before the failure.
                    loading = false;
                }
                request.monitoringTarget.onFailure(error);
            }
        });
    }

    /**
     * The node's value and, down to the depth, its children's, as the context knows them.
     */
    private Object snapshot(final String node, final int depth, final ValueInfo context) {
        final Gateway gateway = request.dsl;
        final List<Object> state = new ArrayList<Object>();
        state.add(gateway.get(node).in(context));
        // Depth 0 records only the node's own value. For example, depth 1 gives [value,
        // [child1Value], [child2Value]].
        if (depth > 0) {
            for (final String child : gateway.nodeOf(node).children().resolve(context)) {
                state.add(snapshot(child, depth - 1, context));
            }
        }
        return state;
    }

    @Override
    public void stop(final VoidCallback callback) {
        // cancel(false) lets a running poll finish. The callback fires at once, possibly before a
        // load in flight has answered.
        polling.cancel(false);
        callback.onSuccess();
    }

    public MonitoringOperation(final String uri, final MonitoringBaseRequest request) {
        super();
        this.uri = uri;
        this.request = request;
    }

}
