/*
 * Builds a NodeSelectPlugin bound to its owner entity. The generic create casts the owner to
 * EntityImpl, so any other owner type throws ClassCastException.
 */
package ajnx.nodes;

import io.nextweb.plugins.Plugin;
import io.nextweb.plugins.PluginFactory;

import ajnx.core.EntityImpl;

public class NodeSelectPluginFactory implements PluginFactory {

    public static final NodeSelectPluginFactory INSTANCE = new NodeSelectPluginFactory();

    public NodeSelectPlugin createPlugin(EntityImpl owner) {
        final NodeSelectPlugin plugin = new NodeSelectPlugin();
        plugin.injectObject(owner);
        return plugin;
    }

    @Override
    public Plugin create(Object owner) {
        return createPlugin((EntityImpl) owner);
    }

}
