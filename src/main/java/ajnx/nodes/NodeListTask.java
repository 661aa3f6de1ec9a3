/*
 * Queries all references of a node in the plugin's client and sends them to NodeListCallback. They
 * pass through ReferenceFilter, which accepts every one.
 */
package ajnx.nodes;

import io.nextweb.Node;

import ajnx.services.Services;

class NodeListTask implements Runnable {

    final Node node;

    final NodeListClosure parent;

    NodeListTask(NodeListClosure owner, Node node) {
        super();
        this.parent = owner;
        this.node = node;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void run() {

        // The start reference is built by Services.referenceOf from the node itself.
        parent.parent.session
                .select(Services.referenceOf(parent.parent.session, node))
                .references()
                .filter(
                        new ReferenceFilter(this))
                .in(
                        Services.getClient(parent.parent.owner.node))
                .and(new NodeListCallback(this));

    }

}
