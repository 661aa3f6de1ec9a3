/*
 * Receives the result of loading the target's URI, started by AppendInsertAuthorizer when the
 * target is neither under its parent nor a top node, and decides whether the append or insert may
 * go ahead. If something is found at that URI, the outcome depends on whether it is the target
 * itself. If nothing is found, the target must carry authorizations, and a READWRITE request with
 * the message token then decides through ImplicitPutAuthCallback. If the load itself is refused,
 * only a top node still passes.
 */
package app.auth2;

import app.auth.Authorizer;
import app.callbacks.LoadCallback;
import ajnx.gateway.Gateway;
import app.results.LoadedResult;
import ajnx.event.UnauthorizedEvent;
import app.results.UndefinedResult;
import ajnx.core.ValueInfo;
import nx.auth.v01.Token;
import nx.core.Addressable;
import nx.core.Environment;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import nx.remote.messages.auth.v01.NoAuthorizationForImplicitPut;
import nx.remote.messages.auth.v01.NodeToBeAppendedConflictedWithExistingNode;
import nx.server.auth.AuthorizationCallback;

import one.core.nodes.OneTypedReference;

class ImplicitPutCallback extends LoadCallback {

	final Gateway store;
	final Addressable target;
	/**
	 * The original requester's callback; ImplicitPutAuthCallback also reports through this field.
	 */
	final AuthorizationCallback callback;
	final AuthorizedRemoteNetworkMessage message;
	final AppendInsertAuthorizer authorizer;

	ImplicitPutCallback(AppendInsertAuthorizer authorizer, final Gateway store, final Addressable target,
			final AuthorizationCallback callback, final AuthorizedRemoteNetworkMessage message) {
		super();
		this.authorizer = authorizer;
		this.store = store;
		this.target = target;
		this.callback = callback;
		this.message = message;
	};

	@Override
	public void onLoaded(final LoadedResult<Object> result) {
		final OneTypedReference ref = result.getReference();
		final ValueInfo context = result.getContext();
		
		// The found node passes only if it resolves to an object equal to the target; any other
		// node at the same URI means the id is already taken.
		if (store.resolve(ref).in(context).equals(target)) {
			callback.onAuthorized();
			return;
		}

		// some other node with the same id exists
		callback.onNotAuthorized(new NodeToBeAppendedConflictedWithExistingNode());

	}

	@Override
	public void onUndefined(final UndefinedResult result) {
		// Creating a node that does not exist yet needs both read and write rights on it.
		final Token.Authorization requestedAuth = Token.Authorization.READWRITE;

		if (!Authorizer.hasAuthorizations(target)) {

			// nothing here means no authorization
			callback.onNotAuthorized(new NoAuthorizationForImplicitPut());
			return;
		}

		// authorizations exist, requesting authorization
		
		Authorizer.requestAuthorization(target, message.getToken(), requestedAuth, result.getContext(),
				new ImplicitPutAuthCallback(this));
	}

	@Override
	public void onUnauthorized(final UnauthorizedEvent event) {
		
		if (Environment.isTopNode(target)) {
			
			// special case, this is top node, all clients are allowed
			callback.onAuthorized();
			return;
		}
		
		// The event's cause is cast to RemoteInvalidAuthorizationCause and passed on; a cause of
		// any other type throws ClassCastException here.
		callback.onNotAuthorized((RemoteInvalidAuthorizationCause) event.getCause());
	}

	@Override
	public void onFailure(final Throwable t) {
		callback.onFailure(t);
	}

}
