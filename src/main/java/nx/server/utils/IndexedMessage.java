package nx.server.utils;

import nx.remote.messages.RemoteMessage;

/**
 * A message with its position in the batch it came in.
 */
public class IndexedMessage {

    public final int index;

    public final RemoteMessage message;

    public IndexedMessage(final int index, final RemoteMessage message) {
        super();
        this.index = index;
        this.message = message;
    }

}
