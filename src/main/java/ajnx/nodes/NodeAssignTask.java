/*
 * Writes the value held by NodeFetchResult into the node it fetched, then reports that node to the
 * closure's callback. The gateway and client come from the host of NodeValueSetter. The write is
 * done synchronously and gets no result callback.
 */
package ajnx.nodes;

import io.nextweb.Node;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

import ajnx.gateway.Gateway;
import ajnx.services.Services;

class NodeAssignTask implements Runnable {

    final Node node;

    final NodeFetchClosure closure;

    NodeAssignTask(NodeFetchClosure owner, Node node) {
        super();
        this.closure = owner;
        this.node = node;
    }

    @Override
    public void run() {
        Gateway session = Services.getGateway(closure.result.owner.host);

        // One reference, taken from the node's URI, is used both to read the current content and
        // as the write target.
        final OneTypedReference startRef = session.reference(node.getUri());

        // The current content is read first. If it is a OneValue, the new value is wrapped at the
        // node's URI before writing. Otherwise the raw value is written as is.
        if (session.get(startRef).in(
                Services.getSession(closure.result.owner.host).getClient()) instanceof OneValue) {
            final OneValue<Object> wrapped = session
                    .wrap(closure.result.value)
                    .at(node.getUri());

            session.setValue(startRef)
                    .to(wrapped).in(Services.getClient(closure.result.owner.host));

            // Success reports the node passed in, not a node rebuilt from the write.
            closure.callback.onSuccess(node);
        } else {
            session.setValue(startRef)
                    .to(closure.result.value)
                    .in(Services.getClient(closure.result.owner.host));
            closure.callback.onSuccess(node);
        }
    }
}
