/*
 * Holds a found node as a typed reference, together with the value info of the context it was
 * loaded into. Both are set once, in the constructor, and read through accessors.
 */
package app.events;

import ajnx.core.ValueInfo;
import one.core.nodes.OneTypedReference;

/**
 * A node found and loaded into a context.
 */
public class ValueFound<Type> {

    private final OneTypedReference<Type> reference;

    private final ValueInfo info;

    public OneTypedReference<Type> reference() {
        return reference;
    }

    public ValueInfo info() {
        return info;
    }

    public ValueFound(final OneTypedReference<Type> reference, final ValueInfo info) {
        this.reference = reference;
        this.info = info;
    }

}
