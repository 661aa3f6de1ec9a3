package nx.remote.messages.cache.v01;

import nx.remote.messages.RemoteResponse;

/**
 * The answer to a resend whose responses are the same as the cached ones.
 */
public class ResponsesUnchangedData implements RemoteResponse {

    private static final long serialVersionUID = 1L;

}
