package nx.core;

import ajnx.context.VersionContext;
import nx.core.nodes.v01.Reference;

public class Addressables {

    public static In of(final Object value) {
        return context -> {
            if (value instanceof Addressable) {
                return (Addressable) value;
            }
            throw new IllegalArgumentException("[" + value + "] stands at no address of the context.");
        };
    }

    public interface In {
        public Addressable in(VersionContext context);
    }

    /**
     * A reference only points at a node and has no versions of its own.
     */
    public static boolean isUnversioned(final Addressable node) {
        return node instanceof Reference;
    }

}
