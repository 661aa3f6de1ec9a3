package nx.sync;

import app.versions.sync.VersionListener;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * Stores a version where a post puts it.
 */
public interface SyncListener {

    public void storeVersion(ChainedVersionData version, RelativeVersionData relative, VersionListener listener);

}
