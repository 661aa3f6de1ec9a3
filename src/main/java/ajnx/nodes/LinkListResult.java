/*
 * Asynchronous result that lists the links of the plugin's node. Each get resolves that node with
 * the given exception manager, then LinkListClosure schedules the lookup. exceptions and session
 * are read later by LinkListTask.
 */
package ajnx.nodes;

import io.nextweb.LinkList;
import io.nextweb.fn.AsyncResult;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.callbacks.CallbackFactory;
import io.nextweb.operations.exceptions.ExceptionManager;

import ajnx.gateway.Gateway;

class LinkListResult implements AsyncResult<LinkList> {

    final ExceptionManager exceptions;

    final Gateway session;

    LinkListResult(ValueSetPlugin owner, ExceptionManager exceptions,
            Gateway session) {
        super();
        this.owner = owner;
        this.exceptions = exceptions;
        this.session = session;
    }

    final ValueSetPlugin owner;

    @Override
    public void get(Callback<LinkList> callback) {
        // The embedded callback sends resolution errors to callback and, on success, gives the
        // node to LinkListClosure.
        this.owner.node.get(CallbackFactory.embeddedCallback(exceptions,
                callback, new LinkListClosure(this, callback)));

    }

}
