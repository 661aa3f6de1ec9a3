package io.nextweb.operations.callbacks;

import io.nextweb.common.MonitorContext;

/**
 * Stands in for the host's listener of a monitored node.
 */
public interface NodeListener {

    public void onWhenNodeChanged(MonitorContext context);

}
