package nx.core.domain;

import java.util.ArrayList;
import java.util.List;

import nx.core.Addressable;
import nx.core.NodeStore;

/**
 * A node and, below it, the nodes linked into its slots in the store.
 */
public class Tree<T> {

    private final NodeStore store;

    private final T root;

    public T value() {
        return root;
    }

    public List<Tree<Addressable>> children() {
        final List<Tree<Addressable>> children = new ArrayList<Tree<Addressable>>();
        if (root instanceof Addressable) {
            for (final Addressable child : store.linked((Addressable) root)) {
                children.add(new Tree<Addressable>(store, child));
            }
        }
        return children;
    }

    public Tree(final NodeStore store, final T root) {
        super();
        this.store = store;
        this.root = root;
    }

}
