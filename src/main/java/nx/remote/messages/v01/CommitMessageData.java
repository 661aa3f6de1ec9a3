/*
 * Carries one chained version and its relative validation data to a remote store, together with an
 * authorization token. execute stores the version and leaves the reply to a CommitCallback built
 * around this message and the caller's listener.
 */
package nx.remote.messages.v01;

import ajnx.response.ResponseListener;
import app.versions.sync.VersionStore;
import nx.core.nodes.v01.Reference;
import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteResponse;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * Commits one version of a node; the store answers through a CommitCallback.
 */
public class CommitMessageData extends CommitMessage {

    private static final long serialVersionUID = 1L;

    public final ChainedVersionData version;

    public final RelativeVersionData relative;

    public CommitMessageData(final ChainedVersionData version, final RelativeVersionData relative,
            final String token) {
        super(token);
        this.version = version;
        this.relative = relative;
    }

    @Override
    public ChainedVersionData getVersionData() {
        return version;
    }

    @Override
    public RelativeVersionData getValidationInfo() {
        return relative;
    }

    @Override
    public Reference<?> getTarget() {
        // The target is the URI of the committed version, as an untyped reference.
        return new Reference<Object>(version.getUri());
    }

    @Override
    public void execute(final VersionStore store, final ResponseListener<RemoteResponse> callback) {
        store.storeVersion(version, relative, new CommitCallback(this, callback));
    }

    @Override
    public String toString() {
        // Shows the version and the token but not the relative data.
        return "CommitMessageData [version=" + version + ", token=" + token + "]";
    }

}
