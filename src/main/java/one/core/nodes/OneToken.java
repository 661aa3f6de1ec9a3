package one.core.nodes;

import nx.auth.v01.Token;

/**
 * A token as the value of a node.
 */
public interface OneToken extends OneNode {

    public Token getToken();

}
