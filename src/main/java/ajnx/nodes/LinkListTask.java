/*
 * Reads the link URIs of a node and turns them into a link list for the callback of
 * LinkListClosure. The URI query returns its list directly from in(), unlike the other tasks,
 * which attach a callback with and(). Conversion uses the factory and session of the plugin's
 * node.
 */
package ajnx.nodes;

import io.nextweb.Node;
import io.nextweb.fn.Fn;

import java.util.ArrayList;
import java.util.List;

import ajnx.services.Services;

class LinkListTask implements Runnable {

    final Node node;

    final LinkListClosure parent;

    LinkListTask(LinkListClosure owner, Node node) {
        super();
        this.parent = owner;
        this.node = node;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void run() {
        try {
            // Blocking form: in() returns the URIs themselves, so everything after it runs only
            // once the query has finished.
            List<String> resultList = parent.parent.session
                    .select(parent.parent.session.reference(node.getUri()))
                    .linkUris()
                    .in(
                            Services.getClient(parent.parent.owner.node));

            // convert to links
            List<Object> list = new ArrayList(resultList.size());
            for (String uri : resultList) {
                // Each URI becomes one link in the same order; an empty URI list gives an empty
                // link list.
                list.add(Services.getFactory(parent.parent.owner.node)
                        .createLink(
                                Services.getSession(parent.parent.owner.node),
                                parent.parent.exceptions,
                                uri,
                                ""));
            }

            parent.callback.onSuccess(Services.getFactory(parent.parent.owner.node)
                    .createLinkList(
                            Services.getSession(parent.parent.owner.node),
                            parent.parent.exceptions,
                            list));
        } catch (Throwable t) {
            // Any throwable from the query or the conversion is reported as a failure. This
            // includes one thrown by callback.onSuccess itself.
            parent.callback.onFailure(Fn.exception(this, t));
        }
    }

}
