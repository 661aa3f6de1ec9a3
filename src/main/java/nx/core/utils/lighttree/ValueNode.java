/*
 * Tree node holding a value and a mutable, ordered list of children, to which add appends.
 * Equality and hashing cover the value and the whole subtree, with children compared in order.
 */
package nx.core.utils.lighttree;

import java.util.ArrayList;
import java.util.List;

public class ValueNode<T> implements TreeNode<T> {

    private static final long serialVersionUID = 1L;

    private final T value;

    private final ArrayList<TreeNode<T>> children = new ArrayList<TreeNode<T>>();

    @Override
    public T value() {
        return value;
    }

    @Override
    public List<TreeNode<T>> children() {
        // Returns the live list, so changes made through it alter this node.
        return children;
    }

    @Override
    public void add(final TreeNode<T> child) {
        children.add(child);
    }

    public ValueNode(final T value) {
        super();
        this.value = value;
    }

    @Override
    public int hashCode() {
        // Recurses through each child's hashCode; a null value throws here.
        return 31 * value.hashCode() + children.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof ValueNode && value.equals(((ValueNode<?>) obj).value)
                && children.equals(((ValueNode<?>) obj).children);
    }

    @Override
    public String toString() {
        // A leaf prints as its value alone; a node with children appends them, for example a [b,
        // c].
        return value + (children.isEmpty() ? "" : " " + children);
    }

}
