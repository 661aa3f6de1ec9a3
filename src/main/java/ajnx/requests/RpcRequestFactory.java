package ajnx.requests;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nx.remote.messages.RemoteMessage;

public class RpcRequestFactory {

    /**
     * The request object sent to an RPC server: the messages, in order.
     */
    public static Serializable create(final List<RemoteMessage> messages) {
        return new ArrayList<RemoteMessage>(messages);
    }

}
