package nx.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ajnx.context.VersionContext;
import app.remote.RemoteFactory;
import nx.core.domain.Result;
import nx.core.domain.Tree;
import nx.core.nodes.v01.Reference;

/**
 * Queries, children, trees, references and links of a versioned network.
 */
public class Core {

    public interface Query {
        public Object evaluate(VersionContext context);
    }

    public interface QueryBuilder {
        public Query build();
    }

    /**
     * Whether a node already has a version in a context.
     */
    public static Queries queries() {
        return node -> () -> context -> context.hasVersion(node);
    }

    public interface Queries {
        public QueryBuilder forNode(Addressable node);
    }

    /**
     * The nodes a tree holds below its root, in order.
     */
    public static Children children() {
        return tree -> {
            final List<Object> children = new ArrayList<Object>();
            for (final Tree<Addressable> child : tree.children()) {
                children.add(child.value());
            }
            return children;
        };
    }

    public interface Children {
        public List<Object> of(Tree<?> tree);
    }

    /**
     * The tree of a node in a context, as the default scheduler cuts it.
     */
    public static Trees trees() {
        return node -> context -> RemoteFactory.createDefaultScheduler().createTree(node, context);
    }

    public interface Trees {
        public TreeIn forNode(Addressable node);
    }

    public interface TreeIn {
        public Tree<Addressable> in(VersionContext context);
    }

    public static <T> Reference<T> reference(final Addressable node) {
        return new Reference<T>(node.getUri());
    }

    /**
     * A link at the named node: the node holding a reference to itself.
     */
    public static Result<Object> link(final String name) {
        return new Result<Object>() {
            private static final long serialVersionUID = 1L;

            @Override
            public String getUri() {
                return name;
            }

            @Override
            public Serializable value() {
                return new Reference<Object>(name);
            }
        };
    }

}
