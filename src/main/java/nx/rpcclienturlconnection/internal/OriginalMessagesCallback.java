/*
 * Final step of applyResponses. When the batch over the original messages completes, the caller
 * receives the stored response copy, in which ResponseSlotCallback has put resend answers in place
 * of URL-update replies. The list passed to onSuccess is not used, and a failure passes straight
 * through.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.messages.RemoteResponse;

class OriginalMessagesCallback implements ResponseCallback<RemoteResponse> {

    final ResponseCallback callback;

    final List                         messages;

    final MessageRouter                  router;

    @Override
    public void onSuccess(final List<RemoteResponse> responses) {
        callback.onSuccess(messages);
    }

    @Override
    public void onFailure(final Throwable e) {
        callback.onFailure(e);
    }

    OriginalMessagesCallback(final MessageRouter router, final ResponseCallback callback, final List messages) {
        super();
        this.router = router;
        this.callback = callback;
        this.messages = messages;
    }

}
