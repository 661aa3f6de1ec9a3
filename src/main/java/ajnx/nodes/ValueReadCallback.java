/*
 * Adapts a value read to a node callback. A read value becomes a new node from the host's node
 * factory. Each kind of error maps to a different callback outcome.
 */
package ajnx.nodes;

import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.fn.Fn;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.ExceptionManager;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

import ajnx.core.ValueInfo;
import ajnx.event.ImpossibleEvent;
import ajnx.event.UnauthorizedEvent;
import ajnx.listener.ValueCallback;
import ajnx.services.Services;

class ValueReadCallback extends ValueCallback<Object> {

    final ValueSetPlugin plugin;
    final Callback callback;
    final ExceptionManager manager;
    final Node node;
    final NodeLinker linker;
    final Link link;

    ValueReadCallback(ValueSetPlugin plugin, Callback callback,
            ExceptionManager manager, Node node, NodeLinker linker, Link link) {
        super();
        this.plugin = plugin;
        this.callback = callback;
        this.manager = manager;
        this.node = node;
        this.linker = linker;
        this.link = link;
    }

    @Override
    public void onValue(OneTypedReference<OneValue<Object>> ref,
            ValueInfo valueInfo) {
        // The new node is built from the returned reference and the host's session, and it reuses
        // the original node's secret.
        callback.onSuccess(Services.nodeFactory(plugin.host).createNode(
                Services.session(plugin.host), manager, ref, node.secret()));

    }

    @Override
    public void onError(Object owner, String message) {
        // A plain error with an owner and message is reported as unauthorized.
        callback.onUnauthorized(Services.unauthorizedResult(this, new UnauthorizedEvent(
                Services.client(plugin.host), owner, message)));
    }

    @Override
    public void onErrorWithContext(Object owner, String message,
            ValueInfo valueInfo) {
        // An error carrying value info is reported as impossible; the value info itself is not
        // passed on.
        callback.onImpossible(Services.impossibleResult(this, new ImpossibleEvent(
                Services.client(plugin.host), owner, message)));
    }

    @Override
    public void onError(Throwable throwable) {
        // A thrown error becomes a failure wrapped by Fn.exception, with this callback as its
        // origin.
        callback.onFailure(Fn.exception(this, throwable));
    }

}
