package ajnx.core;

import ajnx.gateway.Gateway;

/**
 * The context a gateway works in: the nodes loaded or changed in it, and the connection it talks
 * to the server through.
 */
public interface ValueInfo {

    public Gateway gateway();

    /**
     * Queries on the nodes of this context.
     */
    public Query getQuery();

}
