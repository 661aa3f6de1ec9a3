/*
 * Works out the authorization level each incoming message needs from its type, then leaves the
 * actual check of the message token against the message target to the TokenChecker, which reports
 * the outcome to the callback.
 */
package app.auth2;

import ajnx.core.ValueInfo;
import nx.auth.v01.Token;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.CommitMessage;
import nx.remote.messages.v01.ClearVersionsMessageData;
import nx.remote.messages.v01.PostMessage;
import nx.remote.messages.v01.PullVersionsMessageData;
import nx.remote.messages.v01.ResolveMessageData;
import nx.server.auth.AuthorizationCallback;
import nx.server.auth.RequestAuthorizer;
import nx.server.auth.TokenChecker;

/**
 * Provides authorization by comparing the requested authorization level to the
 * authorization level of the authorization token.
 */
public class MessageAuthorizer implements RequestAuthorizer {

	/**
	 * Compares the token with the target; this class only chooses the level to ask for.
	 */
	private final TokenChecker tokenChecker;

	public MessageAuthorizer(final TokenChecker tokenChecker) {
		super();
		this.tokenChecker = tokenChecker;
	};
	
	@Override
	public void authorize(final AuthorizedRemoteNetworkMessage message,
			final ValueInfo context, final AuthorizationCallback callback) {
		final String token = message.getToken();
		
		Token.Authorization requestedAuth = null;
		
		// Commit and post need WRITEONLY, pull-versions and resolve need READONLY, clearing
		// versions needs READWRITE; the first matching branch wins, so a message of several of
		// these types gets the earlier level.
		if (message instanceof CommitMessage) {
			requestedAuth = Token.Authorization.WRITEONLY;
		} else if (message instanceof PullVersionsMessageData) {
			requestedAuth = Token.Authorization.READONLY;
		} else if (message instanceof ResolveMessageData) {
			requestedAuth = Token.Authorization.READONLY;
		} else if (message instanceof PostMessage) {
			requestedAuth = Token.Authorization.WRITEONLY;
		} else if (message instanceof ClearVersionsMessageData) {
			requestedAuth = Token.Authorization.READWRITE;
		} else {
			// Any other message type throws to the caller instead of reaching the callback, so a
			// new message type needs its own branch here before it can be authorized.
			throw new IllegalStateException(
					"Cannot determine requested authorization type for message ["
							+ message + "]");
		}

		tokenChecker.check(message.getTarget(), token, requestedAuth,
				context, callback);

	}

	
}
