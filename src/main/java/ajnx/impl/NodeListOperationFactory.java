/*
 * Factory that produces a NodeOperation for a statement typed to Object. It requires the statement
 * to be a NodeBaseRequest.
 */
package ajnx.impl;

import ajnx.operation.BaseStatement;
import ajnx.operation.Executable;
import ajnx.operation.OperationFactory;
import ajnx.requests.NodeBaseRequest;

import one.engine.nx.internal.operations.NodeOperation;

class NodeListOperationFactory implements OperationFactory<Object> {
    final Engine engine;

    NodeListOperationFactory(Engine engine) {
        this.engine = engine;
    }

    @Override
    public Executable<Object> create(BaseStatement<Object> statement) {
        // Any other statement subtype throws ClassCastException here.
        return new NodeOperation<>((NodeBaseRequest) statement);
    }
}
