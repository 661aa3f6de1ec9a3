package io.nextweb;

/**
 * Stands in for the host's link API: the address of a node, resolved when got.
 */
public interface Link extends Entity {

    public String getUri();

}
