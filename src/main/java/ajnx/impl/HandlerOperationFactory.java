/*
 * Factory that builds a HandlerOperation with a DefaultHolder result. The statement it receives
 * must be a HandlerBaseRequest.
 */
package ajnx.impl;

import ajnx.operation.BaseStatement;
import ajnx.operation.DefaultHolder;
import ajnx.operation.Executable;
import ajnx.operation.OperationFactory;
import ajnx.requests.HandlerBaseRequest;

import one.engine.nx.internal.operations.HandlerOperation;

class HandlerOperationFactory implements OperationFactory<DefaultHolder> {
    final Engine engine;

    HandlerOperationFactory(Engine engine) {
        this.engine = engine;
    }

    @Override
    public Executable<DefaultHolder> create(BaseStatement<DefaultHolder> statement) {
        // A statement of any other subtype fails here with ClassCastException.
        return new HandlerOperation((HandlerBaseRequest) statement);
    }
}
