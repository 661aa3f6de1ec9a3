/*
 * List statement built synchronously against an explicit node. The value is set at construction
 * and a name is optional; then buildList returns the string list.
 */
package ajnx.statement;

import ajnx.gateway.Gateway;
import ajnx.core.ValueInfo;
import ajnx.operation.OperationFactory;

import java.util.List;

import one.core.utils.Checks;

public class ListLookupStatement extends ListStatement {
    public ListLookupStatement(Object nodeValue, Gateway dsl, OperationFactory<List<String>> operationFactory) {
        super(dsl, operationFactory);
        assert nodeValue != null;
        this.nodeValue = nodeValue;
    }

    public ListLookupStatement withName(String name) {
        // A null name is rejected by checkNotNull.
        this.name = Checks.checkNotNull(name);
        return this;
    }

    public List<String> buildList(ValueInfo cache) {
        // A non-null node is required; it bypasses the default-node fallback in
        // BaseStatement.build.
        this.node = Checks.checkNotNull(cache);
        return build();
    }
}
