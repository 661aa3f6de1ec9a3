package nx.remote.messages;

import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * A message that commits one version of a node, placed under its parent as the validation info
 * says.
 */
public abstract class CommitMessage extends AuthorizedRemoteNetworkMessage {

    private static final long serialVersionUID = 1L;

    public abstract ChainedVersionData getVersionData();

    public abstract RelativeVersionData getValidationInfo();

    /**
     * The version committed, with the statement that made it.
     */
    public ChainedVersionData getChange() {
        return getVersionData();
    }

    public CommitMessage(final String token) {
        super(token);
    }

}
