package ajnx.nodes;

import java.util.List;

import io.nextweb.common.Interval;
import io.nextweb.operations.callbacks.NodeListener;

/**
 * The options of a monitor to be started: its interval, depth and listeners. Once the monitor
 * starts, the state is locked and the options no longer change.
 */
class MonitorState {

    private Interval interval;

    private int depth;

    private final List<NodeListener> listeners;

    private boolean locked;

    MonitorState(final Interval interval, final int depth, final List<NodeListener> listeners) {
        super();
        this.interval = interval;
        this.depth = depth;
        this.listeners = listeners;
    }

    synchronized void lock() {
        locked = true;
    }

    private void checkUnlocked() {
        if (locked) {
            throw new IllegalStateException("The monitor has started; its options cannot change.");
        }
    }

    synchronized void setInterval(final Interval interval) {
        checkUnlocked();
        this.interval = interval;
    }

    synchronized void setDepth(final int depth) {
        checkUnlocked();
        this.depth = depth;
    }

    synchronized void addListener(final NodeListener listener) {
        checkUnlocked();
        listeners.add(listener);
    }

    synchronized Interval getInterval() {
        return interval;
    }

    synchronized int getDepth() {
        return depth;
    }

    List<NodeListener> getListeners() {
        return listeners;
    }

}
