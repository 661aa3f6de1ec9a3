package nx.remote;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import ajnx.callbacks.ResponseCallback;
import de.mxro.server.CompletionCallback;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

public class NxRemote {

    /**
     * Sends through the connection on one worker thread made by the factory, so that a send never
     * blocks its caller and the batches of one connection go out in order. Closing closes the
     * connection, then stops the worker.
     */
    public static RemoteConnection createRemoteConnection(final ThreadFactory threads,
            final RemoteConnection connection) {
        final ExecutorService worker = Executors.newSingleThreadExecutor(threads);
        return new RemoteConnection() {

            @Override
            public void send(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
                worker.execute(() -> {
                    try {
                        connection.send(messages, callback);
                    } catch (final RuntimeException e) {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void close(final CompletionCallback callback) {
                worker.execute(() -> connection.close(callback));
                worker.shutdown();
            }
        };
    }

    /**
     * The endpoint behind a connection of its own, on one daemon worker thread.
     */
    public static Endpoint wrap(final Endpoint endpoint) {
        return createRemoteConnection(runnable -> {
            final Thread thread = new Thread(runnable, "endpoint");
            thread.setDaemon(true);
            return thread;
        }, endpoint::send);
    }

}
