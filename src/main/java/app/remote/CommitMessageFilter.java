package app.remote;

import app.filters.Filter;
import app.messages.SeedSupport;
import nx.remote.messages.RemoteMessage;

/**
 * Accepts exactly the commit messages, which go to the sequential committer.
 */
final class CommitMessageFilter implements Filter<RemoteMessage> {

    @Override
    public boolean accepts(final RemoteMessage message) {
        return SeedSupport.isCommitMessage(message);
    }

}
