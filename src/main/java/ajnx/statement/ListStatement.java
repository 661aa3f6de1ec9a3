/*
 * Typed statement whose build result is a list of strings; it adds only constructors to
 * TypedStatement.
 */
package ajnx.statement;

import ajnx.gateway.Gateway;
import ajnx.operation.OperationFactory;
import ajnx.operation.TypedStatement;

import java.util.List;

public class ListStatement extends TypedStatement<List<String>> {
    public ListStatement(Gateway dsl, OperationFactory<List<String>> operationFactory) {
        super(dsl, operationFactory);
    }

    public ListStatement(ListStatement statement) {
        super(statement);
    }
}
