/*
 * Receives the result of sending one URL group's messages to one URL of that group. Responses go
 * into the shared ResponseBatch one slot at a time. On failure,
 * MessageRouter.sendGroupWithFallback is called again with the next index, so a group's URLs are
 * tried in list order until one answers or the list runs out.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import ajnx.callbacks.ResponseBatch;
import ajnx.callbacks.ResponseCallback;
import nx.core.utils.ListMap;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

class FailoverCallback implements ResponseCallback<RemoteResponse> {

    final ResponseBatch<RemoteMessage, RemoteResponse> collector;

    final List                                                             messages;

    final int                                                                    index;

    final List                                                urls;

    final ListMap<List<String>, RemoteMessage> groups;

    final MessageRouter                                                              router;

    @Override
    public void onSuccess(final List<RemoteResponse> responses) {
        // Response i is matched to message i, so the connection must return responses in the order
        // the messages were sent.
        for (int i = 0; i < responses.size(); i++) {
            collector.slotFor(messages.get(i)).onResponse(responses.get(i));
        }
    }

    /**
     * If an error occurs, the next url of the group is tried, if one is left; otherwise the error is reported.
     */
    @Override
    public void onFailure(final Throwable t) {
        assert messages.size() > 0;

        // With two URLs, a failure at index 0 retries at index 1; a failure at index 1 gives 1 + 1
        // >= 2, so the error is reported.
        if (index + 1 >= urls.size()) {
            collector.slotFor(messages.get(0)).onError(t);
        } else {
            router.sendGroupWithFallback(groups, urls, index + 1, collector);
        }
    }

    FailoverCallback(final MessageRouter router, final ResponseBatch collector, final List messages, final int index,
            final List urls, final ListMap groups) {
        super();
        this.router = router;
        this.collector = collector;
        this.messages = messages;
        this.index = index;
        this.urls = urls;
        this.groups = groups;
    }

}
