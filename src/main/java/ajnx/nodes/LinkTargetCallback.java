/*
 * Completes the single-node lookup of EntityLinkTask. It receives the references that point at the
 * link and turns the first one into a node. It delivers undefined when there are none, and
 * forwards unauthorized and failure events to the callback of EntityLinkCallback.
 */
package ajnx.nodes;

import io.nextweb.fn.Fn;

import one.core.nodes.OneTypedReference;

import ajnx.events.ListEvent;
import ajnx.event.UnauthorizedEvent;
import ajnx.callbacks.ListCallback;
import ajnx.services.Services;

class LinkTargetCallback
        extends ListCallback<OneTypedReference<Object>> {

    LinkTargetCallback(EntityLinkTask owner) {
        super();
        this.parent = owner;
    }

    final EntityLinkTask parent;

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ListEvent<OneTypedReference<Object>> e) {

        // No matching reference means the link target is not set, so the result is undefined
        // rather than an error.
        if (e.values()
                .size() == 0) {
            // not set
            parent.parent.callback.onUndefined(new UndefinedTargetResult(
                    this));
            return;
        }

        // Only the first reference is used; further matches are ignored. The node gets the session
        // of the plugin's node and the secret of the node whose references were searched.
        parent.parent.callback.onSuccess(Services.getFactory(parent.parent.parent.owner.node)
                .createNode(
                        parent.parent.parent.owner.node.getSession(),
                        parent.parent.parent.exceptions,
                        e.values()
                                .get(0),
                        parent.node.getSecret()));
    }

    @Override
    public void onUnauthorized(UnauthorizedEvent e) {
        // The unauthorized event is converted with this callback as its source.
        parent.parent.callback.onUnauthorized(Services.toUnauthorizedResult(
                LinkTargetCallback.this, e));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFailure(Throwable t) {
        // The failure is wrapped with this callback as its origin before it is forwarded.
        parent.parent.callback.onFailure(Fn.exception(
                LinkTargetCallback.this, t));
    }

}
