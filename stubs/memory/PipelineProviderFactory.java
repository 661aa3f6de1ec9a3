/*
 * Stand-in for the provider factory a caller hands to RemoteSeedFactory: provides the server
 * pipeline over a version store for the messages that are not seeds.
 */
package memory;

import app.remote.RemoteFactory;
import app.versions.sync.VersionStore;
import nx.remote.ProviderFactory;
import nx.remote.RemoteConnection;

public class PipelineProviderFactory implements ProviderFactory {

    private final VersionStore store;

    @Override
    public RemoteConnection create() {
        return RemoteFactory.createRemote(store);
    }

    public PipelineProviderFactory(final VersionStore store) {
        super();
        this.store = store;
    }

}
