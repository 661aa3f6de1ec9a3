package nx.remote;

import de.mxro.server.CompletionCallback;
import de.mxro.server.ShutdownCallback;

/**
 * A channel that can be closed. One that holds nothing to close counts as closed at once. Shutting
 * it down closes it.
 */
public interface RemoteConnection extends Endpoint {

    public default void close(final CompletionCallback callback) {
        callback.onSuccess();
    }

    public default void shutdown(final ShutdownCallback callback) {
        close(callback);
    }

}
