/*
 * Turns an undefined select into an append. When the selected node is missing, the value held by
 * the SelectClosure's result is appended at that result's path on the host. Each outcome of the
 * append is then routed back to the select's callback.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.operations.exceptions.UndefinedListener;
import io.nextweb.operations.exceptions.UndefinedResult;

import ajnx.services.Services;

class AppendUndefinedListener implements UndefinedListener {

    final SelectClosure parent;
    final Node node;

    AppendUndefinedListener(SelectClosure parent, Node node) {
        super();
        this.parent = parent;
        this.node = node;

    }

    @Override
    public void onUndefined(UndefinedResult undefinedResult) {

        // Success, undefined, failure and unauthorized outcomes go to plain forwarders. The
        // impossible outcome goes to a listener that treats an already existing node as selected.
        parent.result.owner.host.appendSafe(parent.result.value,
                parent.result.path).get(CallbackFactory.eagerCallback(Services.session(parent.result.owner.host),
                                        parent.callback, new AppendSuccessClosure(this)).catchUndefined(new UndefinedForwarder(this)).catchExceptions(new ExceptionForwarder(this)).catchUnauthorized(new UnauthorizedForwarder(this))
                                        .catchImpossible(
                                                new ImpossibleAlreadyDefinedListener(this)));

        Services.session(parent.result.owner.host).commit();

    }

}
