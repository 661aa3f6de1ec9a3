package ajnx.results;

import ajnx.core.ValueInfo;
import one.core.nodes.OneTypedReference;

/**
 * A node selected and loaded into a context.
 */
public class LoadedNode<Type> extends LoadResult<Type> {

    public LoadedNode(final OneTypedReference<Type> reference, final ValueInfo valueInfo) {
        super(reference, valueInfo);
    }

}
