package nx.sync.grammars;

import nx.core.nodes.v01.Reference;
import nx.sync.AuthorizationFailure;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Told whether a result was committed, and as which version, or why not.
 */
public abstract class CommitListener {

    public abstract void onCommitted(ChainedVersionData committed, Reference<ChainedVersionData> from);

    public abstract void onFailure(Throwable error);

    public abstract void onUnauthorized(AuthorizationFailure error, String description);

}
