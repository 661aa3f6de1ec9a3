package nx.remote.messages.cache;

import nx.remote.messages.RemoteResponse;

/**
 * The resent batch has the responses it had before.
 */
public interface ResponsesUnchangedResponse extends RemoteResponse {

}
