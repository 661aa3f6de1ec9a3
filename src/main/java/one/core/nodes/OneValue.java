package one.core.nodes;

/**
 * A value under a name; appended to a node, it becomes the child of that name.
 */
public interface OneValue<Type> extends OneNode {

    public String getName();

    public Type getValue();

}
