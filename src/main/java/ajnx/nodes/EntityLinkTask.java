/*
 * Searches the references of a node for those that point at a link's URI. The query runs in the
 * client of the owning plugin's node, and its matches go to LinkTargetCallback, which builds the
 * single resulting node.
 */
package ajnx.nodes;

import io.nextweb.Link;
import io.nextweb.Node;

import ajnx.services.Services;

class EntityLinkTask implements Runnable {

    final Node node;

    final Link link;

    EntityLinkTask(EntityLinkCallback owner, Node node, Link link) {
        super();
        this.parent = owner;
        this.node = node;
        this.link = link;
    }

    final EntityLinkCallback parent;

    @Override
    public void run() {
        /**
         * Fetch value entity of node
         */

        parent.parent.session
                .select(parent.parent.session.reference((node.getUri())))
                .references()
                .linkingTo(parent.parent.session.reference(link.getUri()))
                .in(Services.getClient(parent.parent.owner.node))
                .and(new LinkTargetCallback(this));
    }
}
