/*
 * Adds a reference, node source, node filter and callback to a typed statement. The copy
 * constructor carries all four over, along with the node value and name that TypedStatement
 * copies.
 */
package ajnx.statement;

import ajnx.gateway.Gateway;
import ajnx.model.NodeFilter;
import ajnx.model.NodeSource;
import ajnx.operation.OperationFactory;
import ajnx.operation.TypedStatement;

import one.core.nodes.OneTypedReference;

public class GenericStatement<ReturnType, NodeType, Callback> extends TypedStatement<ReturnType> {
    public OneTypedReference<?> reference;
    protected NodeSource<NodeType> source;
    protected NodeFilter<NodeType> nodeFilter;
    /**
     * Typed by the Callback parameter, so each subclass fixes which handler it accepts.
     */
    public Callback callback;

    public GenericStatement(GenericStatement<ReturnType, NodeType, Callback> statement) {
        super(statement);
        this.source = statement.source;
        this.nodeFilter = statement.nodeFilter;
        this.reference = statement.reference;
        this.callback = statement.callback;
    }

    public GenericStatement(Gateway dsl, OperationFactory<ReturnType> operationFactory) {
        super(dsl, operationFactory);
    }
}
