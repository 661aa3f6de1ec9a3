package nx.remote.messages.cache.v01;

import nx.remote.messages.cache.ResponsesUnchangedResponse;

/**
 * The answer to a resend whose responses are the same as the cached ones.
 */
public class ResponsesUnchangedData implements ResponsesUnchangedResponse {

    private static final long serialVersionUID = 1L;

}
