/*
 * Receives the outcome of the READWRITE authorization request that ImplicitPutCallback makes when
 * the target node does not exist yet, and reports it to that callback's original requester.
 */
package app.auth2;

import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import nx.remote.messages.auth.v01.NoAuthorizationForImplicitPut;
import nx.server.auth.AuthorizationCallback;

class ImplicitPutAuthCallback implements AuthorizationCallback {
	final ImplicitPutCallback parent;

	ImplicitPutAuthCallback(final ImplicitPutCallback parent) {
		super();
		this.parent = parent;
	}

	/**
	 * The refusal cause from the authorization request is replaced with
	 * NoAuthorizationForImplicitPut, so the requester learns that the implicit put was refused
	 * rather than some other action.
	 */
	@Override
	public void onNotAuthorized(final RemoteInvalidAuthorizationCause cause) {

		// invalid authorization to perform implicit put
		parent.callback.onNotAuthorized(new NoAuthorizationForImplicitPut());

	}

	@Override
	public void onFailure(final Throwable cause) {

		parent.callback.onFailure(cause);
	}

	@Override
	public void onAuthorized() {

		// automatic insert on the node is authorized
		parent.callback.onAuthorized();
	}
}
