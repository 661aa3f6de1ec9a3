package ajnx.nodes;

import io.nextweb.Node;

import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;

import ajnx.gateway.Gateway;
import ajnx.services.Services;

/**
 * Writes the value being set into this node at its URI. The outcome reaches the owner's
 * callback through NodeWriteCallback.
 */
class NodeWriteTask implements Runnable {

    NodeWriteTask(NodeSetClosure owner, Node node) {
        super();
        this.owner = owner;
        this.node = node;
    }

    final Node node;

    final NodeSetClosure owner;

    @Override
    public void run() {
        final Gateway gateway = Services.getGateway(this.owner.parent.owner.host);

        final OneTypedReference start = gateway.reference(this.node.getUri());

        // if the node currently holds a value, the new value is wrapped for the node's address
        final Object newValue;
        if (gateway.get(start).in(Services.getSession(this.owner.parent.owner.host).getClient()) instanceof OneValue) {
            newValue = gateway.wrap(this.owner.parent.value).at(this.node.getUri());
        } else {
            // Otherwise the value itself is stored unwrapped.
            newValue = this.owner.parent.value;
        }

        gateway.setValue(start).to(newValue)
                .in(
                        Services.getClient(NodeWriteTask.this.owner.parent.owner.host))
                .and(new NodeWriteCallback(this, gateway, start));

    }

}
