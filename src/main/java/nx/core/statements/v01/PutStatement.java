/*
 * Serializable modifying statement carrying one AddressableValue: its address names the node and
 * its payload is what gets put there. Statements.put builds it.
 */
package nx.core.statements.v01;

import nx.core.decorators.v01.AddressableValue;
import nx.persistence.ModifyingStatement;

/**
 * A value put at its node.
 */
public class PutStatement implements ModifyingStatement {

    private static final long serialVersionUID = 1L;

    private final AddressableValue value;

    public AddressableValue getValue() {
        return value;
    }

    public PutStatement(final AddressableValue value) {
        super();
        this.value = value;
    }

}
