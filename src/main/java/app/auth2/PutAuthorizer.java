/*
 * Authorizes commits by one rule: a managed put statement passes only when the message token
 * equals the path given to the constructor. Any other message or statement is authorized at once.
 */
package app.auth2;

import app.messages.SeedSupport;
import ajnx.core.ValueInfo;
import nx.core.statements.v01.PutStatement;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedPutStatement;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.CommitMessage;
import nx.remote.messages.auth.v01.NoAuthorizationForPut;
import nx.server.auth.AuthorizationCallback;
import nx.server.auth.RequestAuthorizer;

public class PutAuthorizer implements RequestAuthorizer {

	/**
	 * Returns false only for a ManagedPutStatement whose message token differs from path; for
	 * example, with path "p" a put sent with token "q" is refused while an append with token "q"
	 * passes.
	 */
	protected boolean checkPutPath(final CommitMessage message) {
		final ModifyingStatement statement = message.getChange().getStatement();

		assert (statement != null);
		
		if (statement instanceof ManagedPutStatement) {
           assert ((ManagedPutStatement)statement).getOriginal() instanceof PutStatement;

           if (message.getToken().equals(path) == false) {
        	   return false;
           }
		}
		
		return true;
	}
	
	@Override
	public void authorize(final AuthorizedRemoteNetworkMessage message, final ValueInfo context,
			final AuthorizationCallback callback) {

		// Non-commit messages carry no statement to inspect, so they pass unchecked.
		if (!SeedSupport.isCommitMessage(message)) {
			callback.onAuthorized();
			return;
		}

		final CommitMessage commit = SeedSupport.toCommitMessage(message);

		if (!this.checkPutPath(commit)) {
			// disable put operations on this node
			callback.onNotAuthorized(new NoAuthorizationForPut());

		} else {
			callback.onAuthorized();
		}

	}

	/**
	 * Value the message token must equal for a put to be allowed; fixed at construction.
	 */
	protected final String path;

	public PutAuthorizer(final String path) {
		super();
		this.path = path;
	}

}
