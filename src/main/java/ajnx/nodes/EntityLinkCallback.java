/*
 * Acts as the NodeLinker for single-node entity results. Instead of linking on the spot, it hands
 * an EntityLinkTask to the client of the plugin's node. The task then looks up the link target and
 * reports to callback.
 */
package ajnx.nodes;

import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.operations.callbacks.Callback;

import ajnx.services.Services;

class EntityLinkCallback implements NodeLinker {

    final Callback callback;

    EntityLinkCallback(EntityNodeResult owner, Callback callback) {
        super();
        this.parent = owner;
        this.callback = callback;
    }

    final EntityNodeResult parent;

    @Override
    @SuppressWarnings("unchecked")
    public void link(Node node, Link link) {
        // The plugin is reached as parent.owner, an EntityNodeResult whose owner is a
        // ValueSetPlugin, and the client comes from that plugin's node.
        Services.getClient(parent.owner.node)
                .execute(new EntityLinkTask(this, node, link));
    }

}
