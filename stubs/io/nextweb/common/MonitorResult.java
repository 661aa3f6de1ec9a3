package io.nextweb.common;

import io.nextweb.fn.Result;
import io.nextweb.operations.callbacks.NodeListener;

/**
 * Stands in for the host's monitor to be started, with its options.
 */
public interface MonitorResult extends Result<Monitor> {

    public MonitorResult setInterval(Interval interval);

    public MonitorResult setDepth(int depth);

    public MonitorResult addListener(NodeListener listener);

}
