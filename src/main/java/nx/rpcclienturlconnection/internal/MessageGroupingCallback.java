/*
 * Continues MessageRouter.send after grouping. onGroups hands the URL groups, the full message
 * list and the caller's callback to sendGroups. A grouping error goes straight to the caller's
 * onFailure; groupMessages returns right after reporting it, so in that case nothing is sent.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.core.utils.ListMap;
import nx.remote.messages.RemoteMessage;

class MessageGroupingCallback implements MessageGroupListener {

    final List                         messages;

    final ResponseCallback callback;

    final MessageRouter                  router;

    @Override
    public void onGroups(final ListMap<List<String>, RemoteMessage> messagesByUrl) {
        router.sendGroups(messages, messagesByUrl, callback);
    }

    @Override
    public void onError(final Throwable e) {
        callback.onFailure(e);
    }

    MessageGroupingCallback(final MessageRouter router, final List messages, final ResponseCallback callback) {
        super();
        this.router = router;
        this.messages = messages;
        this.callback = callback;
    }

}
