package app.auth;

import java.util.ArrayList;

import app.callbacks.LookupCallback;
import app.events.NotFoundEvent;
import ajnx.event.UnauthorizedEvent;
import app.events.ValueFound;
import ajnx.core.ValueInfo;
import nx.auth.v01.Token.Authorization;
import nx.core.Addressable;
import nx.core.References;
import nx.remote.messages.auth.v01.NoMatchingTokenFound;
import nx.server.auth.AuthorizationCallback;

/**
 * Handles the result of loading the node to authorize. A found node is checked by its tokens; a
 * missing node is handled according to includeAccount.
 */
final class NodeAuthorizationTask extends LookupCallback {
    final String remoteFile;

    final Authorization challenge;

    final AuthorizationCallback cb;

    final Addressable subject;

    final boolean includeAccount;

    private final ValueInfo info;

    NodeAuthorizationTask(final String remoteFile,
            final Authorization challenge,
            final AuthorizationCallback cb,
            final Addressable subject,
            final boolean includeAccount) {
        this(remoteFile, challenge, cb, subject, includeAccount, null);
    }

    NodeAuthorizationTask(final String remoteFile,
            final Authorization challenge,
            final AuthorizationCallback cb,
            final Addressable subject,
            final boolean includeAccount,
            final ValueInfo info) {
        super();
        this.remoteFile = remoteFile;
        this.challenge = challenge;
        this.cb = cb;
        this.subject = subject;
        this.includeAccount = includeAccount;
        this.info = info;
    }

    @Override
    public void onFound(final ValueFound<Object> v) {

        // Uses the ValueInfo of the found value, not the one given at construction.
        final ValueInfo vi = v.info();

        Authorizer.authorizeByTokens(remoteFile, challenge,
                vi, cb, References.referenceTo(subject));
    }

    @Override
    public void onNotFound(final NotFoundEvent event) {

        // Only a direct node check lets a missing node pass or defer to its parents. A missing
        // parent is rejected with no token ids.
        if (includeAccount) {
            if (Authorizer.hasParents(subject)) {
                // Uses the ValueInfo given at construction, since no found value supplies one.
                Authorizer.authorizeWithParents(subject, remoteFile,
                        challenge, info, cb);
            } else {
                cb.onAuthorized();
            }
        } else {
            cb.onNotAuthorized(new NoMatchingTokenFound(
                    new ArrayList<String>(0)));
        }
    }

    @Override
    public void onUnauthorized(final UnauthorizedEvent event) {

        // The load is not expected to report unauthorized; if it does, this becomes an error, not
        // a rejection.
        cb.onFailure(new Exception(
                "No Invalid authorization should be reported. "));
    }

    @Override
    public void onError(final Throwable error) {

        // A load failure becomes an error that names the subject and carries the original message.
        cb.onFailure(new Exception(
                "Node could not be retrieved for authorization ["
                        + subject
                        + "]. Exception: ["
                        + error.getMessage() + "]",
                error));
    }

}
