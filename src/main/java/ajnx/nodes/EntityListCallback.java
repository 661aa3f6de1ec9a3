/*
 * Builds a node list from the typed references found by EntityListLinkTask and delivers it to the
 * callback held by EntityListLinkCallback. Each reference becomes a node made by the factory of
 * the plugin's node. Every node shares the session and exceptions of EntityNodeListResult and
 * carries the secret of the node whose references were searched. Unauthorized and failure events
 * go to the same callback.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Fn;

import java.util.ArrayList;
import java.util.List;

import one.core.nodes.OneTypedReference;

import ajnx.events.ListEvent;
import ajnx.event.UnauthorizedEvent;
import ajnx.callbacks.ListCallback;
import ajnx.services.Services;

class EntityListCallback
        extends ListCallback<OneTypedReference<Object>> {

    EntityListCallback(EntityListLinkTask owner) {
        super();
        this.parent = owner;
    }

    final EntityListLinkTask parent;

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ListEvent<OneTypedReference<Object>> e) {

        // Sized to the number of references; no references gives an empty node list, not an
        // undefined result.
        List<Node> resultList = new ArrayList<Node>(e
                .values()
                .size());

        // Reference order is kept, so node i in the list comes from reference i.
        for (OneTypedReference<Object> c : e.values()) {
            resultList.add(Services.getFactory(
                    parent.parent.parent.owner.node).createNode(
                    Services.getSession(parent.parent.parent.owner.node),
                    parent.parent.parent.exceptions,
                    c, parent.node.getSecret()));
        }

        // parent.parent.parent walks from the task to EntityListLinkCallback and then to
        // EntityNodeListResult, which holds the plugin and exceptions used here.
        parent.parent.callback.onSuccess(Services.getFactory(parent.parent.parent.owner.node)
                .createNodeList(
                        Services.getSession(parent.parent.parent.owner.node),
                        parent.parent.parent.exceptions,
                        resultList));

    }

    @Override
    public void onUnauthorized(UnauthorizedEvent e) {
        // The unauthorized event is converted into a result that has this callback as its source.
        parent.parent.callback.onUnauthorized(Services.toUnauthorizedResult(
                EntityListCallback.this, e));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFailure(Throwable t) {
        // The failure is wrapped with this callback as its origin before it is forwarded.
        parent.parent.callback.onFailure(Fn.exception(
                EntityListCallback.this, t));
    }

}
