package ajnx.results;

import ajnx.core.ValueInfo;
import one.core.nodes.OneTypedReference;

/**
 * A value appended to a node in a context: the reference of the new child.
 */
public class AppendResult<Type> extends LoadResult<Type> {

    private final Type value;

    /**
     * The value appended.
     */
    public Type value() {
        return value;
    }

    public AppendResult(final OneTypedReference<Type> reference, final ValueInfo valueInfo, final Type value) {
        super(reference, valueInfo);
        this.value = value;
    }

}
