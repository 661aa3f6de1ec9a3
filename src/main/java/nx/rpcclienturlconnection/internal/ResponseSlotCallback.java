/*
 * Receives the answer to a message that applyResponses resent after a URL update. The answer goes
 * into two places: the response copy at position index, which OriginalMessagesCallback later
 * returns, and the batch slot of the original message. The caller therefore sees the new answer in
 * the old position.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import ajnx.callbacks.ResponseBatch;
import ajnx.callbacks.ResponseCallback;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

class ResponseSlotCallback implements ResponseCallback<RemoteResponse> {

    final List              responses;

    final int                                                                                                                     index;

    final ResponseBatch<RemoteMessage, RemoteResponse> collector;

    final RemoteMessage                                                                                              message;

    final MessageRouter                                                                                                       router;

    @Override
    public void onSuccess(final List<RemoteResponse> response) {
        // Only the first response is used. An empty list throws IndexOutOfBoundsException before
        // any slot is filled.
        responses.set(index, response.get(0));
        collector.slotFor(message).onResponse(response.get(0));
    }

    @Override
    public void onFailure(final Throwable t) {
        collector.slotFor(message).onError(t);
    }

    ResponseSlotCallback(final MessageRouter router, final List responses, final int index,
            final ResponseBatch collector, final RemoteMessage message) {
        super();
        this.router = router;
        this.responses = responses;
        this.index = index;
        this.collector = collector;
        this.message = message;
    }

}
