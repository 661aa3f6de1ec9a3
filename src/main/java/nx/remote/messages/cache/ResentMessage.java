package nx.remote.messages.cache;

import nx.remote.messages.RemoteMessage;

/**
 * Stands for a batch sent before, by the cache id the server gave it.
 */
public interface ResentMessage extends RemoteMessage {

    public String getCacheId();

}
