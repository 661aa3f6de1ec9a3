package nx.remote;

import de.mxro.server.CompletionCallback;

/**
 * A channel that can be closed. One that holds nothing to close counts as closed at once.
 */
public interface RemoteConnection extends RemoteChannel {

    public default void close(final CompletionCallback callback) {
        callback.onSuccess();
    }

}
