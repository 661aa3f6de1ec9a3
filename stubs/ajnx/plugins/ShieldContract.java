package ajnx.plugins;

import io.nextweb.Query;
import io.nextweb.plugins.Plugin;

/**
 * Stands in for the host's contract of the plug-in that shields a context's node.
 */
public interface ShieldContract extends Plugin<Object> {

    public Query shield();

}
