/*
 * Answer to a resent batch whose responses differ from the cached ones. It stores the new response
 * list as given and returns that same list, so changes made to the list show through.
 */
package nx.remote.messages.cache.v01;

import java.util.List;

import nx.remote.messages.RemoteResponse;
import nx.remote.messages.cache.ResponsesChangedResponse;

/**
 * The answer to a resend whose responses changed: the new responses.
 */
public class ResponsesChangedData implements ResponsesChangedResponse {

    private static final long serialVersionUID = 1L;

    private final List<RemoteResponse> responses;

    @Override
    public List<RemoteResponse> getResponses() {
        return responses;
    }

    public ResponsesChangedData(final List<RemoteResponse> responses) {
        super();
        this.responses = responses;
    }

}
