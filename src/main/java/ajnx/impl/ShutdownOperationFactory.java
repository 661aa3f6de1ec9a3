/*
 * Factory that builds a ShutdownOperation with a DefaultHolder result. The statement it receives
 * must be a ShutdownBaseRequest.
 */
package ajnx.impl;

import ajnx.operation.BaseStatement;
import ajnx.operation.DefaultHolder;
import ajnx.operation.Executable;
import ajnx.operation.OperationFactory;
import ajnx.requests.ShutdownBaseRequest;

import one.engine.nx.internal.operations.ShutdownOperation;

class ShutdownOperationFactory implements OperationFactory<DefaultHolder> {
    final Engine engine;

    ShutdownOperationFactory(Engine engine) {
        this.engine = engine;
    }

    @Override
    public Executable<DefaultHolder> create(BaseStatement<DefaultHolder> statement) {
        // A statement of any other subtype fails here with ClassCastException.
        return new ShutdownOperation((ShutdownBaseRequest) statement);
    }
}
