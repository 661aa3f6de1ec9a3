/*
 * Holds a reference by its id, which is also its hash and its string form.
 */
package one.engine.nx.nodes.v01;

import one.core.nodes.OneTypedReference;

public class ReferenceData implements OneTypedReference<Object> {

    private static final long serialVersionUID = 1L;

    private final String id;

    @Override
    public String getId() {
        return id;
    }

    public ReferenceData(final String id) {
        super();
        this.id = id;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        // Equal to any typed reference with the same id, whatever its class; the id must be
        // non-null for hashing and comparing.
        return obj instanceof OneTypedReference && id.equals(((OneTypedReference<?>) obj).getId());
    }

    @Override
    public String toString() {
        return id;
    }

}
