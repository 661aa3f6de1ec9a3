package nx.remote.messages.cache.v01;

import nx.remote.messages.cache.CacheIdResponse;

/**
 * Appended to the responses of a cached batch: the id to resend it by.
 */
public class CacheIdResponseData implements CacheIdResponse {

    private static final long serialVersionUID = 1L;

    private final String cacheId;

    @Override
    public String getCacheId() {
        return cacheId;
    }

    public CacheIdResponseData(final String cacheId) {
        super();
        this.cacheId = cacheId;
    }

}
