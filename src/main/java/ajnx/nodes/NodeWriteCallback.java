/*
 * Handles the outcome of the write started by NodeWriteTask and reports it to the callback of that
 * task's owner. On success the written node is rebuilt from the start reference's id.
 * Unauthorized, impossible and failure events are converted and forwarded to the same callback.
 */
package ajnx.nodes;

import io.nextweb.fn.Fn;

import one.core.nodes.OneTypedReference;

import ajnx.event.ImpossibleEvent;
import ajnx.events.SuccessEvent;
import ajnx.event.UnauthorizedEvent;
import ajnx.gateway.Gateway;
import ajnx.callbacks.EventCallback;
import ajnx.services.Services;

class NodeWriteCallback extends EventCallback<Object> {

    final Gateway session;

    NodeWriteCallback(NodeWriteTask owner, Gateway session,
            OneTypedReference start) {
        super();
        this.task = owner;
        this.session = session;
        this.reference = start;
    }

    final NodeWriteTask task;
    final OneTypedReference reference;

    @Override
    public void onSuccess(SuccessEvent<Object> e) {
        // The node comes from the gateway reference for reference.getId(). It uses the host's
        // session and exception manager and the secret of the node that was written, where the
        // host is reached through task.owner.parent.owner.
        task.owner.callback.onSuccess(Services.getFactory(task.owner.parent.owner.host)
                .createNode(
                        NodeWriteCallback.this.task.owner.parent.owner.host.getSession(),
                        NodeWriteCallback.this.task.owner.parent.owner.host
                                .getExceptionManager(),
                        session.reference(reference.getId()),
                        NodeWriteCallback.this.task.node.getSecret()));
    }

    @Override
    public void onUnauthorized(UnauthorizedEvent e) {
        // The unauthorized event is converted with this callback as its source.
        task.owner.callback
                .onUnauthorized(Services.toUnauthorizedResult(NodeWriteCallback.this, e));
    }

    @Override
    public void onImpossible(ImpossibleEvent e) {
        // Impossible events get their own result type and are not treated as failures.
        task.owner.callback.onImpossible(Services.toImpossibleResult(NodeWriteCallback.this, e));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFailure(Throwable t) {
        // The failure is wrapped with this callback as its origin.
        task.owner.callback.onFailure(Fn.exception(NodeWriteCallback.this, t));
    }

}
