/*
 * Receives the resolved node for a LinkListResult and schedules a LinkListTask on the client of
 * the plugin's node. The task collects the node's link URIs and reports to callback.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Closure;
import io.nextweb.operations.callbacks.Callback;

import ajnx.services.Services;

class LinkListClosure implements Closure {

    final Callback callback;

    LinkListClosure(LinkListResult owner, Callback callback) {
        super();
        this.parent = owner;
        this.callback = callback;
    }

    final LinkListResult parent;

    @SuppressWarnings("unchecked")
    public void handleLinkList(Node node) {
        // No work beyond scheduling happens here; the task reads parent for session, exceptions
        // and plugin.
        Services.getClient(parent.owner.node)
                .execute(
                        new LinkListTask(this, node));
    }

    @Override
    public void apply(Object result) {
        handleLinkList((Node) result);
    }

}
