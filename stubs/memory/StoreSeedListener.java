/*
 * Stand-in for the seed listener a caller hands to RemoteSeedFactory: creates each seed as a new
 * node under a root node of a version store, runs the tasks it is handed at once, and stops when
 * asked.
 */
package memory;

import app.responses.SeedResponseListener;
import app.seed.SeedListener;
import app.seed.Task;
import app.versions.sync.VersionListener;
import app.versions.sync.VersionStore;
import de.mxro.server.StopCallback;
import nx.auth.Tokens;
import nx.core.decorators.v01.AddressableValue;
import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.Authorization;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class StoreSeedListener implements SeedListener {

    private final VersionStore store;

    private final String root;

    private volatile boolean stopped = false;

    public boolean isStopped() {
        return stopped;
    }

    /**
     * The seed's id is a new token; its task is the URI of the seed's node.
     */
    @Override
    public void onSeedResponse(final SeedResponseListener responseListener) {
        final String seedId = Tokens.generate();
        final String uri = root + "/" + seedId;
        store.storeVersion(new ChainedVersionData(uri, 0, seedId),
                new RelativeVersionData(new AddressableValue(root, null), 0), new VersionListener() {

                    @Override
                    public void onCommitted() {
                        responseListener.onSeeded(seedId, uri);
                    }

                    @Override
                    public void onDone() {
                        responseListener.onSeeded(seedId, uri);
                    }

                    @Override
                    public void onVersionMoved(final Reference<ChainedVersionData> old, final int index,
                            final Reference<ChainedVersionData> current) {
                        responseListener.onSeedFailure(new Exception("Seed node [" + uri + "] exists already."));
                    }

                    @Override
                    public void onValidationFailed(final ChainedVersionData current, final ValidationMessage message) {
                        responseListener.onSeedFailure(new Exception(message.getMessage()));
                    }

                    @Override
                    public void onError(final Throwable error) {
                        responseListener.onSeedFailure(error);
                    }

                    @Override
                    public void onUnauthorizedPush(final Authorization authorization, final String exceptionMessage) {
                        responseListener.onSeedFailure(new Exception(exceptionMessage));
                    }
                });
    }

    @Override
    public void onTask(final Task task) {
        task.run();
    }

    @Override
    public void onStop(final StopCallback callback) {
        stopped = true;
        callback.onSuccess();
    }

    public StoreSeedListener(final VersionStore store, final String root) {
        super();
        this.store = store;
        this.root = root;
    }

}
