package io.nextweb.plugins;

/**
 * Stands in for the host's plug-in, given the entity it works on.
 */
public interface Plugin<HostType> {

    public void injectObject(HostType host);

}
