/*
 * Posts a version of a node through a retry loop. execute first resolves the node's URI in the
 * store; PostCallback gets the store's storeVersion as a method reference, which has the same
 * shape as the SyncListener that attemptPost stores through. attemptPost ends the loop with a FAIL
 * reply once no attempts remain, and otherwise hands the store a PostRetryCallback that carries
 * the remaining count.
 */
package nx.remote.messages.v01;

import ajnx.response.ResponseListener;
import app.versions.sync.VersionStore;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.PostResponseData.ResponseType;
import nx.sync.SyncListener;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * Posts a version to a node that already exists; a version the store refuses is tried again while
 * attempts are left.
 */
public class PostMessage extends AuthorizedRemoteNetworkMessage {

    private static final long serialVersionUID = 1L;

    public final ChainedVersionData version;

    public final RelativeVersionData relative;

    public PostMessage(final ChainedVersionData version, final RelativeVersionData relative, final String token) {
        super(token);
        this.version = version;
        this.relative = relative;
    }

    @Override
    public Reference<?> getTarget() {
        return new Reference<Object>(version.getUri());
    }

    @Override
    public void execute(final VersionStore store, final ResponseListener<RemoteResponse> callback) {
        store.resolve(new Reference<Addressable>(version.getUri()), new PostCallback(this, callback, store::storeVersion));
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    void attemptPost(final ResponseListener callback, final SyncListener listener, final int retryCount) {
        // A new reply object is made for each attempt and passed on to the retry callback.
        final PostResponseData response = new PostResponseData();
        // A count of zero or less fails at once without touching the store; with a count of 3 the
        // version is stored and 3 travels on in the retry callback.
        if (retryCount <= 0) {
            response.type = ResponseType.FAIL;
            response.failMessage = new Exception("Post of [" + version + "] was refused on every attempt.");
            callback.onResponse(response);
            return;
        }
        listener.storeVersion(version, relative,
                new PostRetryCallback(this, response, callback, listener, retryCount).forVersion(version));
    }

    @Override
    public String toString() {
        return "PostMessage [version=" + version + ", token=" + token + "]";
    }

}
