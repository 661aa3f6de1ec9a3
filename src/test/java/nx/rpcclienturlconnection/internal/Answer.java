/*
 * Adapts the remote layer's several callback interfaces onto one CompletableFuture so tests can
 * block on them. Each success callback completes it with the responses, or with null for a plain
 * completion, and each failure or error completes it exceptionally.
 */
package nx.rpcclienturlconnection.internal;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import ajnx.callbacks.ResponseCallback;
import de.mxro.server.CompletionCallback;
import nx.remote.messages.RemoteResponse;

/**
 * Waits for what a callback is told: the responses, or the error.
 */
public class Answer extends CompletableFuture<List<RemoteResponse>> implements ResponseCallback<RemoteResponse>,
        CompletionCallback, ResponseListener {

    @Override
    public void onSuccess(final List<RemoteResponse> responses) {
        complete(responses);
    }

    @Override
    public void onResponse(final List<RemoteResponse> responses) {
        complete(responses);
    }

    @Override
    public void onSuccess() {
        complete(null);
    }

    @Override
    public void onFailure(final Throwable t) {
        completeExceptionally(t);
    }

    @Override
    public void onError(final Throwable t) {
        completeExceptionally(t);
    }

    public List<RemoteResponse> responses() throws Exception {
        // Waits at most ten seconds; a timeout throws TimeoutException, and a failure is rethrown
        // wrapped in an ExecutionException.
        return get(10, TimeUnit.SECONDS);
    }

    /**
     * Returns the failure's message; a successful completion is itself a test failure, raised as
     * AssertionError.
     */
    public String error() throws Exception {
        try {
            get(10, TimeUnit.SECONDS);
        } catch (final ExecutionException e) {
            return e.getCause().getMessage();
        }
        throw new AssertionError("expected an error");
    }

}
