package nx.core.domain;

import java.util.ArrayList;
import java.util.List;

import ajnx.context.VersionContext;
import nx.core.Addressable;
import nx.core.NodeStore;

/**
 * A node and, below it, the nodes linked into its slots in the store.
 */
public class Tree<T> {

    private final NodeStore store;

    private final T root;

    private final VersionContext context;

    public T value() {
        return root;
    }

    /**
     * The context the tree was built in.
     */
    public VersionContext context() {
        return context;
    }

    public List<Tree<Addressable>> children() {
        final List<Tree<Addressable>> children = new ArrayList<Tree<Addressable>>();
        if (root instanceof Addressable) {
            for (final Addressable child : store.linked((Addressable) root)) {
                children.add(new Tree<Addressable>(store, child, context));
            }
        }
        return children;
    }

    public Tree(final NodeStore store, final T root, final VersionContext context) {
        super();
        this.store = store;
        this.root = root;
        this.context = context;
    }

}
