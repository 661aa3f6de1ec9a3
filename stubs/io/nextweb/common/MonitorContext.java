package io.nextweb.common;

import io.nextweb.Node;

/**
 * Stands in for the host's change seen by a monitor: the node, and the monitor.
 */
public interface MonitorContext {

    public Node node();

    public Monitor monitor();

}
