package nx.rpcclienturlconnection.messages.v01;

import nx.remote.messages.RemoteResponse;

/**
 * Tells the client that a message must go to other URLs: it registers them and sends the message
 * again.
 */
public class RPCResponseUpdateRPCData implements RemoteResponse {

    private static final long serialVersionUID = 1L;

    private final RPCUrlLookupData urlLookupData;

    public RPCUrlLookupData getUrlLookupData() {
        return urlLookupData;
    }

    public RPCResponseUpdateRPCData(final RPCUrlLookupData urlLookupData) {
        super();
        this.urlLookupData = urlLookupData;
    }

}
