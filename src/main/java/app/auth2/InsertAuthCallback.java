/*
 * Wraps the caller's authorization callback for insert statements and passes each outcome
 * (authorized, not authorized with its cause, or failure) straight through to it, so the final
 * answer reaches the original requester.
 */
package app.auth2;

import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import nx.server.auth.AuthorizationCallback;

class InsertAuthCallback implements AuthorizationCallback {
	final AuthorizationCallback delegate;
	final AppendInsertAuthorizer authorizer;
	
	InsertAuthCallback(final AppendInsertAuthorizer authorizer, final AuthorizationCallback delegate) {
		super();
		this.authorizer = authorizer;
		this.delegate = delegate;
	}

	@Override
	public void onAuthorized() {
		delegate.onAuthorized();
	}

	@Override
	public void onNotAuthorized(final RemoteInvalidAuthorizationCause cause) {
		delegate.onNotAuthorized(cause);
	}

	@Override
	public void onFailure(final Throwable cause) {
		delegate.onFailure(cause);
	}
}
