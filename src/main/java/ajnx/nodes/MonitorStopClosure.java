package ajnx.nodes;

import io.nextweb.fn.Closure;

/**
 * Starts the stop of a monitor; the outcome is kept by the stop's result for the caller.
 */
class MonitorStopClosure implements Closure {

    final NodeMonitor monitor;

    MonitorStopClosure(final NodeMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public void apply(final Object value) {
        // The stop's outcome is kept by its result; nothing else follows the stop.
    }

}
