/*
 * Wraps a remote connection and rewrites each batch before passing it on. Every commit message is
 * rebuilt with its version's value run through a transformation. Every other message passes
 * unchanged, and the batch keeps its order. Responses go straight from the wrapped connection to
 * the caller's callback.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

import ajnx.callbacks.ResponseCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.CommitMessageData;
import nx.sync.Transformation;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Sends the messages on with the values they commit passed through the filter.
 */
public class FilteredRemote implements RemoteConnection {

    private final RemoteConnection delegate;

    private final Transformation filter;

    @Override
    public void send(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
        final List<RemoteMessage> filtered = new ArrayList<RemoteMessage>(messages.size());
        for (final RemoteMessage message : messages) {
            if (message instanceof CommitMessage) {
                final CommitMessage commit = (CommitMessage) message;
                final ChainedVersionData version = commit.getVersionData();
                // Builds a new commit instead of changing the old one: URI, index, statement,
                // validation info and token are kept, and only the value is replaced. The
                // transformed value must be Serializable; otherwise the cast throws
                // ClassCastException before anything is sent.
                filtered.add(new CommitMessageData(new ChainedVersionData(version.getUri(), version.getIndex(),
                        (java.io.Serializable) filter.apply(version.getValue()), version.getStatement()),
                        commit.getValidationInfo(), commit.getToken()));
            } else {
                filtered.add(message);
            }
        }
        delegate.send(filtered, callback);
    }

    public FilteredRemote(final RemoteConnection delegate, final Transformation filter) {
        super();
        this.delegate = delegate;
        this.filter = filter;
    }

}
