/*
 * Consumer returned by RequestStatement.buildAsync. Accepting a NodeCallback stores it on the
 * statement and then builds the statement.
 */
package ajnx.operation;

import ajnx.callback.CallbackConsumer;
import ajnx.handlers.NodeCallback;

import one.core.utils.Checks;

class StatementCallback<NewNodeType> implements CallbackConsumer<NodeCallback<NewNodeType>> {
    final RequestStatement<NewNodeType> statement;

    StatementCallback(RequestStatement<NewNodeType> statement) {
        this.statement = statement;
    }

    @Override
    public void accept(NodeCallback<NewNodeType> cb) {
        // A null callback is rejected by checkNotNull before any build runs.
        this.statement.result = Checks.checkNotNull(cb);
        this.statement.build();
    }
}
