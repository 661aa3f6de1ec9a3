/*
 * Receives the per-message authorization results of one batch from AuthorizingRemote and hands
 * them, with the original messages, to AuthorizingRemote.combine. Combine sends accepted messages
 * on and answers refused ones. A failure in the authorization stage reaches the caller's callback
 * wrapped in a new exception that repeats the cause's message.
 */
package app.auth;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.messages.RemoteResponse;

class AuthorizationBatchCallback implements
        ResponseCallback<RemoteResponse> {
    final AuthorizingRemote owner;

    final List messages;

    final ResponseCallback callback;

    AuthorizationBatchCallback(final AuthorizingRemote owner,
            final List messages,
            final ResponseCallback callback) {
        super();
        this.owner = owner;
        this.messages = messages;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final List<RemoteResponse> results) {
        // combine pairs result i with message i, so both lists must have the same length.
        assert messages.size() == results.size();

        owner.combine(results, messages, callback);
    }

    @Override
    public void onFailure(final Throwable exception) {
        callback.onFailure(new Exception(
                "Error while trying to check authorization of messages.\n  Error message: "
                        + exception.getMessage(), exception));
    }
}
