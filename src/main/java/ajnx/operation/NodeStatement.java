/*
 * Typed statement that adds a NodeCallback result handler and a lazy flag; the copy constructor
 * copies both.
 */
package ajnx.operation;

import ajnx.gateway.Gateway;
import ajnx.handlers.NodeCallback;

public class NodeStatement<NodeType> extends TypedStatement<NodeType> {
    public NodeCallback<NodeType> result;
    /**
     * Set from the constructor argument or copied from another statement; nothing in this class
     * reads it.
     */
    public boolean lazy;

    public NodeStatement(boolean lazy, Gateway dsl, OperationFactory<NodeType> operationFactory) {
        super(dsl, operationFactory);
        this.lazy = lazy;
    }

    public NodeStatement(NodeStatement<NodeType> statement) {
        super(statement);
        this.result = statement.result;
        this.lazy = statement.lazy;
    }
}
