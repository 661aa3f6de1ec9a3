package one.core.nodes;

/**
 * A reference to a node; its id is the node's URI.
 */
public interface OneTypedReference<Type> extends OneNode {

    public String getId();

}
