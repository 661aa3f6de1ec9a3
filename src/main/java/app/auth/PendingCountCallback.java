/*
 * Counter set to the batch's message count in authorizeAll. When every message has counted down,
 * it starts dispatchFrom at index 0 with the batch's messages, context and response slots. An
 * error reported to the counter fails the whole send on the caller's callback.
 */
package app.auth;

import java.util.List;

import ajnx.callbacks.CountingCallback;
import ajnx.callbacks.ResponseBatch;
import ajnx.callbacks.ResponseCallback;
import ajnx.core.ValueInfo;

class PendingCountCallback extends CountingCallback {

    final AuthorizingRemote owner;

    final ResponseCallback callback;

    final List messages;

    final ValueInfo info;

    final ResponseBatch responses;

    PendingCountCallback(final AuthorizingRemote owner,
            final int pending, final ResponseCallback callback,
            final List messages, final ValueInfo info,
            final ResponseBatch responses) {
        super(pending);
        this.owner = owner;
        this.callback = callback;
        this.messages = messages;
        this.info = info;
        this.responses = responses;
    }

    @Override
    public void onError(final Throwable error) {
        callback.onFailure(error);
    }

    @Override
    public void onComplete() {
        owner.dispatchFrom(messages, 0, info, responses);
    }

}
