/*
 * Carries the reference of the node a query found, as handed to FullCallback.onReference.
 */
package ajnx.event;

import one.core.nodes.OneTypedReference;

public class ReferenceEvent {

    private final OneTypedReference<?> reference;

    public OneTypedReference<?> getReference() {
        return reference;
    }

    public ReferenceEvent(final OneTypedReference<?> reference) {
        this.reference = reference;
    }

}
