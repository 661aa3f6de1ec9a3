/*
 * Searches a node's references for those pointing at the link's URI, running in the plugin's
 * client. All matches go to EntityListCallback, which turns them into a node list.
 */
package ajnx.nodes;

import io.nextweb.Link;
import io.nextweb.Node;

import ajnx.services.Services;

class EntityListLinkTask implements Runnable {

    final Node node;

    final Link link;

    EntityListLinkTask(EntityListLinkCallback owner, Node node, Link link) {
        super();
        this.parent = owner;
        this.node = node;
        this.link = link;
    }

    final EntityListLinkCallback parent;

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // The start reference is built by Services.referenceOf from the node, not from the node's
        // URI as in EntityLinkTask.
        parent.parent.session
                .select(Services.referenceOf(parent.parent.session, node))
                .references()
                .linkingTo(parent.parent.session.reference(link.getUri()))
                .in(
                        Services.getClient(parent.parent.owner.node))
                .and(new EntityListCallback(this));
    }

}
