package ajnx.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ajnx.authorization.AuthorizingConnection;
import ajnx.callbacks.ResponseCallback;
import app.messages.SeedSupport;
import nx.remote.RemoteConnection;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.AuthorizedRemoteResponse;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteNetworkMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.UnauthorizedRequestResponse;
import nx.remote.messages.auth.v01.NoMatchingTokenFound;
import nx.remote.messages.auth.v01.TokenHasInsufficientAuthorization;
import nx.remote.messages.v01.UnauthorizedRequestResponseData;

public class AuthorizingRemote implements AuthorizingConnection {

	private final ajnx.tokens.TokenStore tokenStore;
	private final RemoteConnection remote;
	
	
	/**
	 * Messages to network are inspected for token information. 
	 * Messages without a token receive the token from the token store,
	 * or null if the store has none.
	 * 
	 * Responses are inspected for tokens. If a provided token
	 * is accepted then it is recorded in the token store.
	 * 
	 * If responses contain recoverable failures related to authorization
	 * then the tokens are refreshed and the request is sent again. 
	 * Otherwise the responses are delivered back to the user.
	 */
	@Override
	public void send(List<RemoteMessage> messages,
			ResponseCallback<RemoteResponse> callback) {
		
		for (RemoteMessage message : messages) {
			
			if (message instanceof AuthorizedRemoteNetworkMessage) {
				final AuthorizedRemoteNetworkMessage am = (AuthorizedRemoteNetworkMessage)message;
				
				// Messages are modified in place. A null or placeholder token is filled from the
				// store by target URI, or set to null if the store has none.
				if (am.getToken() == null || am.getToken().equals("Token.UNSPECIFIED_TOKEN")) {
					if (tokenStore.hasToken(am.getTarget().getUri()) == false) {
						am.setToken(null);
					} else {
						am.setToken(tokenStore.getToken(am.getTarget().getUri()));
					}
				} 
				
				
			}
		}
		
		remote.send(messages, new ResponseCallback<RemoteResponse> () {

			@Override
			public void onSuccess(final List<RemoteResponse> result) {
				
				// Tokens are recorded only when no unauthorized response is present.
				if (SeedSupport.containsUnauthorizedResponse(result)) {
				
					// If there is an UnauthorizedRequestResponse in the list of responses, then 
					// we can try to fill up the tokenStore and retry the request.
					
					final List<UnauthorizedRequestResponseData> recoverableErrors = collectUnauthorized(result);
					final boolean canRecover = refreshTokens(recoverableErrors);
					
					// refreshTokens returns true for an empty list, so the size check stops a
					// resend when no error was recoverable.
					if (canRecover && recoverableErrors.size() > 0) {
						
						for (RemoteMessage m : messages) {
							if (m instanceof AuthorizedRemoteNetworkMessage) {
								// Tokens are cleared so the repeated send fills them from the
								// refreshed store.
								((AuthorizedRemoteNetworkMessage) m).setToken(null);
							}
						}
						
						// The retry goes through send again, so each pass repeats the lookup and
						// this same check.
						send(messages, callback);
					
					} else { // Return anyway the responses that we have. 
						callback.onSuccess(result);
					}
				
				
				} else {
				
					recordTokens(messages, result);
				
					callback.onSuccess(result);
				
				}
			}

			@Override
			public void onFailure(Throwable t) {
				callback.onFailure(t);
			}

		});
		
		
	}
	
	/**
	 * Assumes responses line up by position with messages. With messages [A authorized, B] and
	 * responses [r0 authorized, r1], only A's token is stored.
	 */
	private void recordTokens(List<RemoteMessage> messages,
			List<RemoteResponse> responses) {
		
		int currentMessage = 0;
		for (RemoteResponse response : responses) {
			if (response instanceof AuthorizedRemoteResponse == false) {
				++currentMessage;
				continue;
			}
			
			// Responses beyond the number of messages are skipped.
			if (currentMessage >= messages.size()) 
				continue;
			
			if (messages.get(currentMessage) instanceof AuthorizedRemoteNetworkMessage == false) {
				++currentMessage;
				continue;
			}
			
			assert currentMessage < messages.size();
			
			final String uri = ((RemoteNetworkMessage)messages.get(currentMessage)).getTarget().getUri();
			final String token = ((AuthorizedRemoteNetworkMessage)messages.get(currentMessage)).getToken();
			
			if (token != null && token.equals("Token.UNSPECIFIED_TOKEN") == false) {
				tokenStore.putToken(uri, token);
			}
			
			++currentMessage;
			
		}
		
	}

	/**
	 * Only a missing token or one with insufficient authorization counts as recoverable.
	 */
	private boolean isRecoverable(UnauthorizedRequestResponseData response) {
		if (response.cause instanceof NoMatchingTokenFound) return true;
		if (response.cause instanceof TokenHasInsufficientAuthorization) return true;
		
		return false;
	}

	/**
	 * 
	 * @return List of recoverable unauthorized responses
	 */
	private List<UnauthorizedRequestResponseData> collectUnauthorized(
			List<RemoteResponse> responses) {
		
		final List<UnauthorizedRequestResponseData> result = new ArrayList<UnauthorizedRequestResponseData>();
		
		for (RemoteResponse response : responses) {
			if (response instanceof UnauthorizedRequestResponse == false) continue;
			if (isRecoverable((UnauthorizedRequestResponseData)response) == false) continue;
			result.add((UnauthorizedRequestResponseData)response);
		}
		
		return result;
	}

	/**
	 * Returns false if any URI still has no token, or the refused one, after refreshing, and true
	 * for an empty list.
	 */
	final boolean refreshTokens(List<UnauthorizedRequestResponseData> errors) {
		boolean success = true;
		for (UnauthorizedRequestResponseData error : errors) {
			final String token = error.token;
			final String forUri = error.forUri;
			
			tokenStore.refreshToken(forUri, token);
			
			// A refresh that gives back the refused token recovers nothing.
			if (tokenStore.hasToken(forUri) == false || Objects.equals(tokenStore.getToken(forUri), token)) success = false;
		}
		return success;
	}
	
	
	int requestCount = 0;
	
	@Override
	public void registerQueryResult(final String uri, final String queryResult) {
		tokenStore.registerQueryResult(uri, queryResult);
	}


	@Override
	public void shutdown(de.mxro.server.ShutdownCallback callback) {
		remote.shutdown(callback);
	}


	public AuthorizingRemote(ajnx.tokens.TokenStore tokenStore,
			RemoteConnection remote) {
		super();
		this.remote = remote;
		this.tokenStore = tokenStore;
	}

}
