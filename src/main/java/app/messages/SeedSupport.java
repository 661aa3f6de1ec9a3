/*
 * Classifies messages by their runtime type and casts them to the matching message types. The
 * to-casts do no check of their own, so a message of another type makes them throw
 * ClassCastException. Call each one only after its matching is-check.
 */
package app.messages;

import java.util.List;

import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.UnauthorizedRequestResponse;
import nx.remote.messages.realm.RequestRealmMessage;
import nx.remote.messages.seed.SeedMessage;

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

    /**
     * Whether the seed service takes the message.
     */
    public static boolean isSupported(final Object message) {
        return message instanceof SeedMessage;
    }

    public static boolean isRequestRealm(final Object message) {
        return message instanceof RequestRealmMessage;
    }

    public static RequestRealmMessage toRequestRealm(final Object message) {
        return (RequestRealmMessage) message;
    }

    /**
     * Scans the responses in order and stops at the first UnauthorizedRequestResponse. An empty
     * list gives false, and a null list throws NullPointerException.
     */
    public static boolean containsUnauthorizedResponse(final List<RemoteResponse> responses) {
        for (final RemoteResponse response : responses) {
            if (response instanceof UnauthorizedRequestResponse) {
                return true;
            }
        }
        return false;
    }

}
