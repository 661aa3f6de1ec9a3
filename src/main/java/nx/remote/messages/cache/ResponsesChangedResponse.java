package nx.remote.messages.cache;

import java.util.List;

import nx.remote.messages.RemoteResponse;

/**
 * The resent batch has new responses.
 */
public interface ResponsesChangedResponse extends RemoteResponse {

    public List<RemoteResponse> getResponses();

}
