/*
 * Acts as the NodeLinker for node-list entity results. It runs an EntityListLinkTask on the client
 * of the plugin's node, and the callback it keeps receives the final list.
 */
package ajnx.nodes;

import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.operations.callbacks.Callback;

import ajnx.services.Services;

class EntityListLinkCallback implements NodeLinker {

    final Callback callback;

    EntityListLinkCallback(EntityNodeListResult owner, Callback callback) {
        super();
        this.parent = owner;
        this.callback = callback;
    }

    final EntityNodeListResult parent;

    @SuppressWarnings("unchecked")
    @Override
    public void link(Node node, Link link) {
        // The plugin is reached through parent.owner, the ValueSetPlugin of EntityNodeListResult.
        Services.getClient(parent.owner.node)
                .execute(
                        new EntityListLinkTask(this, node, link));
    }

}
