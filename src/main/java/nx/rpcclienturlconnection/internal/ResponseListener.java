package nx.rpcclienturlconnection.internal;

import java.util.List;

import nx.remote.messages.RemoteResponse;

/**
 * Receives the decoded responses of a reply, or why it could not be decoded.
 */
interface ResponseListener {

    void onResponse(List<RemoteResponse> response);

    void onError(Throwable t);

}
