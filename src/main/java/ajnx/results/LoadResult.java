/*
 * Immutable pair of a typed node reference and the context it was loaded into. AppendResult and
 * LoadedNode extend it; AppendResult also keeps the appended value.
 */
package ajnx.results;

import ajnx.core.ValueInfo;
import one.core.nodes.OneTypedReference;

/**
 * A node loaded into a context.
 */
public class LoadResult<Type> {

    private final OneTypedReference<Type> reference;

    private final ValueInfo valueInfo;

    public OneTypedReference<Type> reference() {
        return reference;
    }

    public ValueInfo valueInfo() {
        return valueInfo;
    }

    public LoadResult(final OneTypedReference<Type> reference, final ValueInfo valueInfo) {
        super();
        this.reference = reference;
        this.valueInfo = valueInfo;
    }

}
