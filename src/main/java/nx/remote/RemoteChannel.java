package nx.remote;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

/**
 * Sends a batch of messages and answers with one response per message, in message order.
 */
public interface RemoteChannel {

    public void send(List<RemoteMessage> messages, ResponseCallback<RemoteResponse> callback);

}
