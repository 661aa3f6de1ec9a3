/*
 * Holds a loaded node as a typed reference, together with the value info of the context it was
 * loaded in. Both are set once, in the constructor.
 */
package app.results;

import ajnx.core.ValueInfo;
import one.core.nodes.OneTypedReference;

public class LoadedResult<Type> {

    private final OneTypedReference<Type> reference;

    private final ValueInfo context;

    public OneTypedReference<Type> getReference() {
        return reference;
    }

    public ValueInfo getContext() {
        return context;
    }

    public LoadedResult(final OneTypedReference<Type> reference, final ValueInfo context) {
        this.reference = reference;
        this.context = context;
    }

}
