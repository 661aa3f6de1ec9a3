package app.auth2;

import ajnx.gateway.Gateway;
import app.messages.SeedSupport;
import ajnx.core.ValueInfo;
import nx.core.Addressable;
import nx.core.Environment;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedAppendStatement;
import nx.persistence.statements.v01.ManagedInsertStatement;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.CommitMessage;
import nx.server.auth.AuthorizationCallback;
import nx.server.auth.RequestAuthorizer;

/**
 * Authorizes append and insert commits by checking whether the node they add may be put
 * implicitly. Every other message is authorized without checks.
 */
public class AppendInsertAuthorizer implements RequestAuthorizer {

	/**
	 * Checks run in order: a target whose URI lies under the parent's URI passes, then a top node
	 * passes. Only otherwise is the target loaded, and ImplicitPutCallback decides the outcome.
	 */
	private final void checkImplicitPut(final AuthorizedRemoteNetworkMessage message, 
			final Addressable targetParent,
			final Addressable target,
			final ValueInfo context, final AuthorizationCallback callback) {
		
		// check if the target lies within the parent
		if (target.getUri().startsWith(targetParent.getUri() + "/")) {
			callback.onAuthorized();
			return;
		}
		
		// check if the target is a top node
		if (Environment.isTopNode(target)) { 
			callback.onAuthorized();
			return;
		}
		
		final Gateway store = context.gateway();
		
		// check if the target node exists
		store.load(store.reference(target.getUri()))
		     .in(context)
		     .and(new ImplicitPutCallback(this, store, target, callback, message));
	}
	
	/**
	 * The casts hold only if getNode and getParent return Addressable; the asserts check this only
	 * when assertions are enabled.
	 */
	private final void checkStatement (final AuthorizedRemoteNetworkMessage message, 
			final Object target,
			final Object targetParent, final ValueInfo context, final AuthorizationCallback callback) {
		assert (target instanceof Addressable);
		assert (targetParent instanceof Addressable);
		
		checkImplicitPut(message, (Addressable)targetParent, (Addressable)target, context, callback);
	}

	@Override
	public final void authorize(final AuthorizedRemoteNetworkMessage message,
			final ValueInfo context, final AuthorizationCallback callback) {
		// Only commit messages carry a statement to check here.
		if (!SeedSupport.isCommitMessage(message)) {
			callback.onAuthorized();
			return;
		}
		
		final CommitMessage commit = SeedSupport.toCommitMessage(message);
		final ModifyingStatement statement = commit.getChange().getStatement();
		
		if (statement instanceof ManagedAppendStatement) {
			// The cast assumes the managed append wraps an AppendStatement; the original statement
			// holds the node and its parent.
			final AppendStatement origin = (AppendStatement)((ManagedAppendStatement)statement).getOriginal();
			
			checkStatement (message, origin.getNode(), origin.getParent(), context, new AppendAuthCallback (this, callback));
			
			return;
		}
		
		if (statement instanceof ManagedInsertStatement) {
			// Same unwrapping as for appends; the cast assumes an InsertStatement inside.
			final InsertStatement origin = (InsertStatement)((ManagedInsertStatement)statement).getOriginal();
			
			checkStatement (message, origin.getNode(), origin.getParent(), context, new InsertAuthCallback (this, callback));
			
			return;
		}
		
		// action not relevant to this authorizer
		callback.onAuthorized();
		
	}

}
