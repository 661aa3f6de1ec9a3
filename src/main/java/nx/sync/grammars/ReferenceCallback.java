package nx.sync.grammars;

import nx.core.nodes.v01.Reference;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Told the version a committed reference stands at, or why it could not be committed.
 */
public interface ReferenceCallback {

    public void onReference(Reference<ChainedVersionData> version);

    public void onFailure(Throwable error);

}
