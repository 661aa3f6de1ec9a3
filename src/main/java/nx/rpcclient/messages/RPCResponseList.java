/*
 * Holds the responses to one RPC request in a serializable ArrayList.
 */
package nx.rpcclient.messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nx.remote.messages.RemoteResponse;

/**
 * The responses of one RPC request, in message order.
 */
public class RPCResponseList implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ArrayList<RemoteResponse> responses;

    public List<RemoteResponse> getResponses() {
        return responses;
    }

    public RPCResponseList(final List<RemoteResponse> responses) {
        super();
        // Copies the given list, so later changes to the caller's list do not reach this one; the
        // getter returns the internal list itself.
        this.responses = new ArrayList<RemoteResponse>(responses);
    }

}
