package io.nextweb.plugins;

/**
 * Stands in for the host's maker of plug-ins for an entity.
 */
public interface PluginFactory {

    @SuppressWarnings("rawtypes")
    public Plugin create(Object host);

}
