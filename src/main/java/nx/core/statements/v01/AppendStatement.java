/*
 * Serializable modifying statement that records a node and the parent it goes under, both as
 * untyped objects; it stores them and exposes them through getters.
 */
package nx.core.statements.v01;

import nx.persistence.ModifyingStatement;

/**
 * A node placed under its parent.
 */
public class AppendStatement implements ModifyingStatement {

    private static final long serialVersionUID = 1L;

    private final Object node;

    private final Object parent;

    public Object getNode() {
        return node;
    }

    public Object getParent() {
        return parent;
    }

    public AppendStatement(final Object node, final Object parent) {
        super();
        this.node = node;
        this.parent = parent;
    }

}
