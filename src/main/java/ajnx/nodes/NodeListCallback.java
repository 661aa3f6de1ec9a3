/*
 * Builds a node list from the references of a node, found by NodeListTask, and delivers it to the
 * callback of NodeListClosure. Each reference becomes a node with the session and exceptions of
 * NodeListResult and the secret of the searched node. Unauthorized and failure events go to the
 * same callback.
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

class NodeListCallback
        extends ListCallback<OneTypedReference<Object>> {

    NodeListCallback(NodeListTask task) {
        super();
        this.task = task;
    }

    final NodeListTask task;

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ListEvent<OneTypedReference<Object>> e) {

        // Sized to the reference count; no references gives an empty list, not undefined.
        List<Node> resultList = new ArrayList<Node>(e.values()
                .size());

        // Reference order is kept, so node i comes from reference i.
        for (OneTypedReference<Object> c : e.values()) {

            resultList.add(Services.getFactory(task.parent.parent.owner.node)
                    .createNode(Services.getSession(task.parent.parent.owner.node),
                            task.parent.parent.exceptions,
                            c,
                            task.node.getSecret()));

        }

        // task.parent.parent is NodeListResult, whose plugin supplies factory and session for both
        // the nodes and the list.
        task.parent.callback.onSuccess(Services.getFactory(task.parent.parent.owner.node)
                .createNodeList((Services.getSession(task.parent.parent.owner.node)),
                        task.parent.parent.exceptions, resultList));
    }

    @Override
    public void onUnauthorized(UnauthorizedEvent e) {
        // The unauthorized event is converted with this callback as its source.
        task.parent.callback.onUnauthorized(Services.toUnauthorizedResult(
                NodeListCallback.this, e));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFailure(Throwable t) {
        // The failure is wrapped with this callback as its origin.
        task.parent.callback.onFailure(Fn.exception(NodeListCallback.this,
                t));
    }

}
