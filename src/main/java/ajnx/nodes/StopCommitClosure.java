package ajnx.nodes;

import io.nextweb.fn.Closure;

/**
 * Takes the commit that follows the stop of a monitor; failures go to the session's exception
 * manager.
 */
class StopCommitClosure implements Closure {

    final NodeMonitor monitor;

    StopCommitClosure(final NodeMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public void apply(final Object value) {
        // Nothing follows the commit; a failed commit has gone to the exception manager.
    }

}
