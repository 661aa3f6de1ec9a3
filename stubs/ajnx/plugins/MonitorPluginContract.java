package ajnx.plugins;

import ajnx.core.EntityImpl;
import io.nextweb.common.MonitorResult;
import io.nextweb.plugins.Plugin;

/**
 * Stands in for the host's contract of the plug-in that monitors a node.
 */
public interface MonitorPluginContract extends Plugin<EntityImpl> {

    public MonitorResult monitor();

}
