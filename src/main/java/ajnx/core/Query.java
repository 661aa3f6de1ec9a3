package ajnx.core;

import java.util.List;

import ajnx.base.FullCallback;
import ajnx.base.ResultCallback;
import one.core.nodes.OneTypedReference;

/**
 * Queries on the nodes of a context.
 */
public interface Query {

    /**
     * The reference of a node.
     */
    public NodeQuery node(Object node);

    /**
     * The node under a node that holds a value: found among its children, or appended there.
     */
    public ValueQuery ofValue(Object value);

    /**
     * The nodes the context holds under a node; a node holding a reference stands for the node it
     * references.
     */
    public CachedQuery cached(OneTypedReference<?> node);

    /**
     * The node loaded again from the server.
     */
    public ReferenceQuery byReference(OneTypedReference<?> node);

    public interface NodeQuery {
        public OneTypedReference<Object> execute(ValueInfo context);
    }

    public interface ValueQuery {
        public ValueQuery reference(OneTypedReference<?> node);

        public ValueQuery relativePath(String path);

        public ValueQuery name(String name);

        public Run<FullCallback> execute(ValueInfo context);
    }

    public interface CachedQuery {
        public Values values();
    }

    public interface Values {
        /**
         * Only the nodes of this name.
         */
        public Values filter(String name);

        public List<String> execute(ValueInfo context);
    }

    public interface ReferenceQuery {
        /**
         * The name narrows nothing here: the result is the reloaded context, which the caller
         * searches by name.
         */
        public ReferenceQuery filter(String name);

        public Run<ResultCallback> execute(ValueInfo context);
    }

    public interface Run<Callback> {
        public void run(Callback callback);
    }

}
