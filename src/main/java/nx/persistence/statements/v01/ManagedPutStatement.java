package nx.persistence.statements.v01;

import nx.persistence.ModifyingStatement;

/**
 * A statement as the client engine made it part of a commit.
 */
public class ManagedPutStatement implements ModifyingStatement {

    private static final long serialVersionUID = 1L;

    private final ModifyingStatement original;

    public ModifyingStatement getOriginal() {
        return original;
    }

    public ManagedPutStatement(final ModifyingStatement original) {
        super();
        this.original = original;
    }

}
