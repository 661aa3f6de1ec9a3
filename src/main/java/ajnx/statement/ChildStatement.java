/*
 * Generic statement fixed to a DefaultHolder result and a ChildrenCallback handler for NodeType
 * children; it adds only the two constructors.
 */
package ajnx.statement;

import ajnx.gateway.Gateway;
import ajnx.handlers.ChildrenCallback;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;

public class ChildStatement<NodeType> extends GenericStatement<DefaultHolder, NodeType, ChildrenCallback<NodeType>> {
    public ChildStatement(Gateway dsl, OperationFactory<DefaultHolder> operationFactory) {
        super(dsl, operationFactory);
    }

    public ChildStatement(GenericStatement<DefaultHolder, NodeType, ChildrenCallback<NodeType>> statement) {
        super(statement);
    }
}
