/*
 * Factory that builds an IndexOperation with a DefaultHolder result. The statement it receives
 * must be an IndexBaseRequest.
 */
package ajnx.impl;

import ajnx.operation.BaseStatement;
import ajnx.operation.DefaultHolder;
import ajnx.operation.Executable;
import ajnx.operation.OperationFactory;
import ajnx.requests.IndexBaseRequest;

import one.engine.nx.internal.operations.IndexOperation;

class IndexOperationFactory implements OperationFactory<DefaultHolder> {
    final Engine engine;

    IndexOperationFactory(Engine engine) {
        this.engine = engine;
    }

    @Override
    public Executable<DefaultHolder> create(BaseStatement<DefaultHolder> statement) {
        // A statement of any other subtype fails here with ClassCastException.
        return new IndexOperation((IndexBaseRequest) statement);
    }
}
