package nx.core.utils.lighttree;

import java.io.Serializable;
import java.util.List;

/**
 * A value with an ordered list of child nodes.
 */
public interface TreeNode<T> extends Serializable {

    public T value();

    public List<TreeNode<T>> children();

    public void add(TreeNode<T> child);

}
