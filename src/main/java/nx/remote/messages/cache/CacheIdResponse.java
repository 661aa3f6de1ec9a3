package nx.remote.messages.cache;

import nx.remote.messages.RemoteResponse;

/**
 * Ends the responses of a cached batch: the id to resend the batch by.
 */
public interface CacheIdResponse extends RemoteResponse {

    public String getCacheId();

}
