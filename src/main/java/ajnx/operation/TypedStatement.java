/*
 * Statement with a node value and a name; build() refuses to run while the node value is null.
 */
package ajnx.operation;

import ajnx.gateway.Gateway;
import ajnx.util.Validation;

public class TypedStatement<ReturnType> extends BaseStatement<ReturnType> {
    public Object nodeValue;
    public String name;

    public TypedStatement(Gateway dsl, OperationFactory<ReturnType> operationFactory) {
        super(dsl, operationFactory);
    }

    public TypedStatement(TypedStatement<ReturnType> statement) {
        // Uses the gateway-and-factory constructor rather than the copy constructor, so the
        // source's node is not carried over and the copy starts with node null.
        super(statement.dsl, statement.operationFactory);
        this.nodeValue = statement.nodeValue;
        this.name = statement.name;
    }

    @Override
    public ReturnType build() {
        Validation.checkState(this.nodeValue != null, "Statement should define a node and not <null>.");
        return super.build();
    }
}
