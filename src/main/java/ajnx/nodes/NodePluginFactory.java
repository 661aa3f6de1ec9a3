/*
 * Creates NodeValueSetter plugins with their context already injected. INSTANCE is a shared
 * factory with no state.
 */
package ajnx.nodes;

import io.nextweb.plugins.Plugin;
import io.nextweb.plugins.PluginFactory;

import ajnx.context.Context;

public class NodePluginFactory implements PluginFactory {

    public static final NodePluginFactory INSTANCE = new NodePluginFactory();

    @Override
    public Plugin create(Object context) {
        // The cast assumes the argument is a Context; any other type throws ClassCastException.
        return newPlugin((Context) context);
    }

    /**
     * The setter is returned only after injectObject, so callers never receive it without a
     * context.
     */
    public NodeValueSetter newPlugin(Context context) {
        NodeValueSetter setter = new NodeValueSetter();
        setter.injectObject(context);
        return setter;
    }

}
