package app.auth;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

class ResponseListProvider implements RemoteConnection {

    final AuthorizingRemote owner;

    final List responses;

    ResponseListProvider(final AuthorizingRemote owner,
            final List responses) {
        super();
        this.owner = owner;
        this.responses = responses;
    }

    @Override
    public void send(
            final List<RemoteMessage> messages,
            final ResponseCallback<RemoteResponse> callback) {

        // Ignores the messages it is sent and answers with the precomputed responses. Their order
        // must match the refused requests passed to MessageSplitter.
        callback.onSuccess(responses);
    }

}
