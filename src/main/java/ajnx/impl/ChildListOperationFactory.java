/*
 * Operation factory that turns a statement into a MapOperation by casting it to MapBaseRequest.
 * The stored engine is not read by create.
 */
package ajnx.impl;

import ajnx.operation.BaseStatement;
import ajnx.operation.Executable;
import ajnx.operation.OperationFactory;
import ajnx.requests.MapBaseRequest;

import one.engine.nx.internal.operations.MapOperation;

class ChildListOperationFactory implements OperationFactory {
    final Engine engine;

    ChildListOperationFactory(Engine engine) {
        this.engine = engine;
    }

    @Override
    public Executable create(BaseStatement statement) {
        // Passing a statement that is not a MapBaseRequest throws ClassCastException here.
        return new MapOperation<>((MapBaseRequest) statement);
    }
}
