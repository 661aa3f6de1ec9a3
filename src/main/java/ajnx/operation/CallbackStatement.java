/*
 * Statement that carries a callback and refuses to build until one is set. Building returns the
 * operation result cast to DefaultHolder.
 */
package ajnx.operation;

import ajnx.gateway.Gateway;
import ajnx.util.Validation;

public abstract class CallbackStatement<CallbackType> extends TypedStatement {
    public CallbackType callback;

    public CallbackStatement(CallbackStatement<CallbackType> statement) {
        super(statement);
        this.callback = statement.callback;
    }

    public CallbackStatement(Gateway dsl, OperationFactory operationFactory) {
        super(dsl, operationFactory);
    }

    @Override
    public Object build() {
        return buildCallback();
    }

    public DefaultHolder buildCallback() {
        Validation.checkState(this.callback != null, "Callback must not be <null>");
        // A result that is not a DefaultHolder fails here with ClassCastException.
        return (DefaultHolder) super.build();
    }
}
