/*
 * One shared factory builds a CommitResponse for each commit outcome, with one create method per
 * Outcome constant. Each method sets the outcome and fills only the fields that outcome reports,
 * leaving the rest null or zero. MOVED carries the old and current version references plus the
 * count of removed versions, FAILED carries the version and its error, and INVALID carries the
 * version and its validation message. COMMITTED, DONE, CONFLICT and NOT_EXECUTED carry only the
 * outcome. The methods are declared to return RemoteResponse, so reading the fields needs a cast
 * to CommitResponse.
 */
package nx.remote.messages;

import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Creates the responses to commit messages.
 */
public class ResponseFactory {

    /**
     * Created eagerly; the factory keeps no instance state, so one object serves every caller.
     */
    private static final ResponseFactory INSTANCE = new ResponseFactory();

    public static ResponseFactory getInstance() {
        return INSTANCE;
    }

    /**
     * What became of a commit.
     */
    public enum Outcome {
        COMMITTED, DONE, MOVED, CONFLICT, INVALID, FAILED, NOT_EXECUTED
    }

    /**
     * The answer to one commit: its outcome, with what the outcome reports.
     */
    public static class CommitResponse implements RemoteResponse {

        private static final long serialVersionUID = 1L;

        public final Outcome outcome;

        public ChainedVersionData version;

        public Reference<ChainedVersionData> oldVersion;

        public Reference<ChainedVersionData> currentVersion;

        /**
         * Zero unless createMoved set it.
         */
        public int removedVersions;

        public ValidationMessage validationMessage;

        public Throwable error;

        public CommitResponse(final Outcome outcome) {
            super();
            this.outcome = outcome;
        }

        @Override
        public String toString() {
            // Leaves out oldVersion and removedVersions; shows currentVersion as its URI, or null
            // when it is unset.
            return "CommitResponse [outcome=" + outcome + ", version=" + version + ", currentVersion="
                    + (currentVersion == null ? null : currentVersion.getUri()) + ", validationMessage="
                    + validationMessage + ", error=" + error + "]";
        }
    }

    public RemoteResponse createMoved(final Reference<ChainedVersionData> oldVersion, final int removedVersions,
            final Reference<ChainedVersionData> currentVersion) {
        final CommitResponse response = new CommitResponse(Outcome.MOVED);
        response.oldVersion = oldVersion;
        response.removedVersions = removedVersions;
        response.currentVersion = currentVersion;
        return response;
    }

    public RemoteResponse createError(final ChainedVersionData version, final Throwable error) {
        final CommitResponse response = new CommitResponse(Outcome.FAILED);
        response.version = version;
        response.error = error;
        return response;
    }

    public RemoteResponse createValidationFailed(final ChainedVersionData version, final ValidationMessage message) {
        final CommitResponse response = new CommitResponse(Outcome.INVALID);
        response.version = version;
        response.validationMessage = message;
        return response;
    }

    public RemoteResponse createDone() {
        return new CommitResponse(Outcome.DONE);
    }

    public RemoteResponse createCommitted() {
        return new CommitResponse(Outcome.COMMITTED);
    }

    public RemoteResponse createConflict() {
        return new CommitResponse(Outcome.CONFLICT);
    }

    public RemoteResponse createNotExecuted() {
        return new CommitResponse(Outcome.NOT_EXECUTED);
    }

}
