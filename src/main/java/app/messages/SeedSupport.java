package app.messages;

import nx.remote.messages.CommitMessage;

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

}
