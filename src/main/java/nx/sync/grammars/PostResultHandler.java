/*
 * Turns the version store's events for one posted version into two outcomes, success or validation
 * error, while errors and refused pushes are passed on to the inherited listener methods.
 */
package nx.sync.grammars;

import app.listeners.Listener;
import app.versions.sync.VersionListener;
import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * The outcome of storing a posted version: stored (or already there), or refused by validation.
 */
public abstract class PostResultHandler implements Listener {

    public abstract void onPostSuccess(ChainedVersionData version, Reference<ChainedVersionData> head);

    public abstract void onPostValidationError(ChainedVersionData version, ValidationMessage failMessage);

    /**
     * The store's events for the posted version, turned into this handler's outcomes.
     */
    public VersionListener forVersion(final ChainedVersionData version) {
        // Captures the handler, since this inside the anonymous listener would be the listener
        // itself.
        final PostResultHandler handler = this;
        return new VersionListener() {

            @Override
            public void onVersionMoved(final Reference<ChainedVersionData> old, final int index,
                    final Reference<ChainedVersionData> current) {
                // A moved version is reported as a validation error whose message names the old
                // reference and the current head.
                handler.onPostValidationError(version,
                        new ValidationMessage("Version [" + old + "] was moved, head is [" + current + "]."));
            }

            @Override
            public void onValidationFailed(final ChainedVersionData current, final ValidationMessage message) {
                // Passes on the version the store reports rather than the posted one.
                handler.onPostValidationError(current, message);
            }

            @Override
            public void onCommitted() {
                // Committed and done both count as success; the head given is the posted version's
                // own reference.
                handler.onPostSuccess(version, version.reference());
            }

            @Override
            public void onDone() {
                handler.onPostSuccess(version, version.reference());
            }

            @Override
            public void onError(final Throwable error) {
                handler.onError(error);
            }

            @Override
            public void onUnauthorizedPush(final nx.sync.Authorization authorization, final String exceptionMessage) {
                handler.onUnauthorizedPush(authorization, exceptionMessage);
            }
        };
    }

}
