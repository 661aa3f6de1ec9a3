/*
 * Builder for a children request. The node value is set at construction, and a filter, reference
 * and node can be chained on. Accepting a ChildrenCallback stores it and runs the build.
 */
package ajnx.statement;

import ajnx.callback.CallbackConsumer;
import ajnx.gateway.Gateway;
import ajnx.handlers.ChildrenCallback;
import ajnx.model.NodeFilter;
import ajnx.core.ValueInfo;
import ajnx.operation.DefaultHolder;
import ajnx.operation.OperationFactory;

import one.core.nodes.OneTypedReference;
import one.core.utils.Checks;

public class ChildrenStatement<ChildrenType> extends ChildStatement<OneTypedReference<ChildrenType>> implements CallbackConsumer<ChildrenCallback<OneTypedReference<ChildrenType>>> {
    public ChildrenStatement(Object nodeValue, Gateway dsl, OperationFactory<DefaultHolder> operationFactory) {
        super(dsl, operationFactory);
        // The assert applies only when assertions are enabled; TypedStatement.build still rejects
        // a null node value either way.
        assert nodeValue != null;
        this.nodeValue = nodeValue;
    }

    @Override
    public void accept(ChildrenCallback<OneTypedReference<ChildrenType>> cb) {
        this.callback = cb;
        // The DefaultHolder that build returns is discarded here.
        build();
    }

    public <GPType> ChildrenStatement<GPType> withNodeFilter(NodeFilter<GPType> nodeFilter) {
        this.nodeFilter = (NodeFilter) Checks.checkNotNull(nodeFilter);
        // The unchecked cast lets a filter retype the statement; the same object is returned under
        // the filter's type.
        return (ChildrenStatement<GPType>) this;
    }

    public ChildrenStatement<ChildrenType> withReference(OneTypedReference<?> reference) {
        // Uses Checks.nullable, whereas withNode and withNodeFilter insist on a non-null argument
        // through checkNotNull.
        this.reference = Checks.nullable(reference);
        return this;
    }

    public ChildrenStatement<ChildrenType> withNode(ValueInfo node) {
        // Setting a node here stops build() from substituting the gateway default.
        this.node = Checks.checkNotNull(node);
        return this;
    }
}
