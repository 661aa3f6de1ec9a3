package nx.rpcclienturlconnection.internal;

import de.mxro.server.CompletionCallback;

/**
 * Closes the connections dropped when the cache is over its limit. Nobody waits for them, so a
 * failure to close is raised where it happens.
 */
class ShutdownCallback implements CompletionCallback {

    final RemoteConnectionCreator creator;

    @Override
    public void onSuccess() {
        // the dropped connections are closed; the creator has already moved on
    }

    @Override
    public void onFailure(final Throwable t) {
        throw new RuntimeException("Closing dropped connections failed for [" + creator.url + "]", t);
    }

    ShutdownCallback(final RemoteConnectionCreator creator) {
        super();
        this.creator = creator;
    }

}
