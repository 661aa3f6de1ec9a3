/*
 * Builds a ValueSetPlugin bound to its owner entity through injectObject. The generic create casts
 * the owner to EntityImpl, so any other type throws ClassCastException.
 */
package ajnx.nodes;

import io.nextweb.plugins.Plugin;
import io.nextweb.plugins.PluginFactory;

import ajnx.core.EntityImpl;

public class ValueSetPluginFactory implements PluginFactory {

    public static final ValueSetPluginFactory INSTANCE = new ValueSetPluginFactory();

    public ValueSetPlugin createPlugin(EntityImpl owner) {
        final ValueSetPlugin plugin = new ValueSetPlugin();
        plugin.injectObject(owner);
        return plugin;
    }

    @Override
    public Plugin create(Object owner) {

        return createPlugin((EntityImpl) owner);
    }

}
