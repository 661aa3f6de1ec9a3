package nx.core.statements.v01;

/**
 * A node placed under its parent at a position of its own.
 */
public class InsertStatement extends AppendStatement {

    private static final long serialVersionUID = 1L;

    public InsertStatement(final Object node, final Object parent) {
        super(node, parent);
    }

}
