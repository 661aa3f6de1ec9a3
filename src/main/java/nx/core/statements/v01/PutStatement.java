package nx.core.statements.v01;

import nx.persistence.ModifyingStatement;

/**
 * A value put at its node.
 */
public class PutStatement implements ModifyingStatement {

    private static final long serialVersionUID = 1L;

}
