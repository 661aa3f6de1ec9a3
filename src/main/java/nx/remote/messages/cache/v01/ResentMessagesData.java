/*
 * Serializable message that stands in place of a batch sent before, carrying only the cache id the
 * server gave that batch.
 */
package nx.remote.messages.cache.v01;

import nx.remote.messages.cache.ResentMessage;

public class ResentMessagesData implements ResentMessage {

    private static final long serialVersionUID = 1L;

    private final String cacheId;

    @Override
    public String getCacheId() {
        return cacheId;
    }

    public ResentMessagesData(final String cacheId) {
        super();
        this.cacheId = cacheId;
    }

}
