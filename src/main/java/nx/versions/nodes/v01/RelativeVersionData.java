package nx.versions.nodes.v01;

import java.io.Serializable;

import nx.core.Addressable;

/**
 * Where a version's node stands: under its parent, offset places before the end of the parent's
 * children (0 appends it last).
 */
public class RelativeVersionData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Addressable parent;

    private final int offset;

    public Addressable getParent() {
        return parent;
    }

    public int getOffset() {
        return offset;
    }

    public RelativeVersionData(final Addressable parent, final int offset) {
        super();
        this.parent = parent;
        this.offset = offset;
    }

}
