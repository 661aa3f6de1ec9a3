package app.messages;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

/**
 * A batch waiting in a queue together with the callback that is to receive its responses.
 */
public class PendingRequest {

    public final List<RemoteMessage> messages;

    public final ResponseCallback<RemoteResponse> callback;

    public PendingRequest(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
        super();
        this.messages = messages;
        this.callback = callback;
    }

    @Override
    public String toString() {
        return "PendingRequest [messages=" + messages + "]";
    }

}
