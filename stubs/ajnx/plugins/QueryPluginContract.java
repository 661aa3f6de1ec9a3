package ajnx.plugins;

import ajnx.core.EntityImpl;
import io.nextweb.Query;
import io.nextweb.plugins.Plugin;

/**
 * Stands in for the host's contract of the plug-in that sets a node's value.
 */
public interface QueryPluginContract extends Plugin<EntityImpl> {

    public Query setValue(Object value);

    public Query setValueSafe(Object value);

}
