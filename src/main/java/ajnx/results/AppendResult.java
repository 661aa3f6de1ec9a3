package ajnx.results;

import ajnx.core.ValueInfo;
import one.core.nodes.OneTypedReference;

/**
 * A value appended to a node in a context: the reference of the new child.
 */
public class AppendResult<Type> extends LoadResult<Type> {

    public AppendResult(final OneTypedReference<Type> reference, final ValueInfo valueInfo) {
        super(reference, valueInfo);
    }

}
