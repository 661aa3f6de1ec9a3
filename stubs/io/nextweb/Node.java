package io.nextweb;

/**
 * Stands in for the host's node API: a node at its URI, with the secret it is read with.
 */
public interface Node extends Entity {

    public String getUri();

    public String uri();

    public String getSecret();

    public String secret();

    /**
     * The value of the node as its session's client knows it.
     */
    public Object value();

    /**
     * The child of the name.
     */
    public Query select(String name);

}
