/*
 * Receives the resolved node for a SelectResult and selects the result's path from it. Each
 * outcome of that selection goes to its own forwarder, and every forwarder is given this closure,
 * so it can reach callback and result.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;

import ajnx.services.Services;

class SelectClosure implements Closure {

    final Callback callback;

    SelectClosure(SelectResult owner, Callback callback) {
        super();
        this.result = owner;
        this.callback = callback;
    }

    final SelectResult result;

    @SuppressWarnings("unchecked")
    public void handleSelected(Node node) {
        // The eager callback uses the session of the plugin's node and the result's exceptions.
        // Success goes to SuccessForwardClosure. Exceptions, impossible, unauthorized and
        // undefined outcomes each go to a separate handler. Only the undefined handler also
        // receives node, the node the path was selected from.
        node.select(result.path)
                .get(CallbackFactory.eagerCallback(
                        Services.getSession(result.owner.node), result.exceptions,
                        new SuccessForwardClosure(this))
                        .catchExceptions(
                                new SelectExceptionForwarder(this))
                        .catchImpossible(new ImpossibleForwarder(this))
                        .catchUnauthorized(
                                new SelectUnauthorizedForwarder(this))
                        .catchUndefined(
                                new AppendUndefinedListener(this, node)));
    }

    @Override
    public void apply(Object result) {
        handleSelected((Node) result);
    }

}
