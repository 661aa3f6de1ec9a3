/*
 * Factory that builds a TypedOperation with a DefaultHolder result. The statement it receives must
 * be a TypedBaseRequest.
 */
package ajnx.impl;

import ajnx.operation.BaseStatement;
import ajnx.operation.DefaultHolder;
import ajnx.operation.Executable;
import ajnx.operation.OperationFactory;
import ajnx.requests.TypedBaseRequest;

import one.engine.nx.internal.operations.TypedOperation;

class TypedGetOperationFactory implements OperationFactory<DefaultHolder> {
    final Engine engine;

    TypedGetOperationFactory(Engine engine) {
        this.engine = engine;
    }

    @Override
    public Executable<DefaultHolder> create(BaseStatement<DefaultHolder> statement) {
        // A statement of any other subtype fails here with ClassCastException.
        return new TypedOperation<>((TypedBaseRequest) statement);
    }
}
