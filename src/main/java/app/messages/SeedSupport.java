package app.messages;

import java.util.List;

import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.UnauthorizedRequestResponse;

/**
 * Tells the kinds of messages apart.
 */
public class SeedSupport {

    public static boolean isCommitMessage(final Object message) {
        return message instanceof CommitMessage;
    }

    public static CommitMessage toCommitMessage(final Object message) {
        return (CommitMessage) message;
    }

    public static boolean containsUnauthorizedResponse(final List<RemoteResponse> responses) {
        for (final RemoteResponse response : responses) {
            if (response instanceof UnauthorizedRequestResponse) {
                return true;
            }
        }
        return false;
    }

}
