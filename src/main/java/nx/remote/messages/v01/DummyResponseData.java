package nx.remote.messages.v01;

import java.io.Serializable;

import nx.remote.messages.RemoteResponse;

/**
 * The answer to a DummyMessageData, carrying its payload.
 */
public class DummyResponseData implements RemoteResponse {

    private static final long serialVersionUID = 1L;

    public Serializable payload;

}
