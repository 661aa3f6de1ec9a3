package nx.remote.messages.cache.v01;

import nx.remote.messages.cache.MessagesUnknownResponse;

/**
 * The answer to a resend whose cache id the server does not know (any more).
 */
public class MessagesUnknownData implements MessagesUnknownResponse {

    private static final long serialVersionUID = 1L;

}
