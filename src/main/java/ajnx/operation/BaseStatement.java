/*
 * Root of the statement builders. It holds the gateway, the factory that turns a statement into an
 * Executable, and the target node. build() falls back to the gateway's default node when none was
 * set and registers that node with the gateway. It then creates the operation and executes it
 * against the node.
 */
package ajnx.operation;

import ajnx.gateway.Gateway;
import ajnx.dsl.PrivateDsl;
import ajnx.core.ValueInfo;
import ajnx.util.Validation;

public abstract class BaseStatement<ReturnType> {
    public final Gateway dsl;
    protected final OperationFactory<ReturnType> operationFactory;
    /**
     * Null until a subclass sets it or build() fills in the default.
     */
    protected ValueInfo node;

    public BaseStatement(Gateway dsl, OperationFactory<ReturnType> operationFactory) {
        Validation.checkArgument(dsl != null, "one must not be <null>");
        Validation.checkArgument(operationFactory != null, "operationFactory must not be <null>.");
        this.dsl = dsl;
        this.operationFactory = operationFactory;
        this.node = null;
    }

    /**
     * Copy constructor; it carries over the gateway, factory and node without repeating the null
     * checks.
     */
    public BaseStatement(BaseStatement<ReturnType> statement) {
        this.dsl = statement.dsl;
        this.operationFactory = statement.operationFactory;
        this.node = statement.node;
    }

    protected ReturnType build() {
        // The default is looked up and registered only once; a later build on the same statement
        // reuses the stored node and skips registration.
        if (this.node == null) {
            this.node = this.dsl.settings().defaultNode();
            assert this.node != null;
            assert this.dsl instanceof PrivateDsl : "All dsls must implement PrivateDsl but [" + this.dsl.getClass() + "] does not.";
            ((PrivateDsl) this.dsl).registerNode(this.node);
        }
        return this.operationFactory.create(this).execute(this.node);
    }
}
