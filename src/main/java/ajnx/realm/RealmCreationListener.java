/*
 * Receives the result of one realm request: either the new realm root with its tokens, or an
 * error.
 */
package ajnx.realm;

import nx.auth.v01.TokenWithSecret;
import nx.core.Addressable;

public interface RealmCreationListener {
	
	void onRealmCreated(final Addressable realmRoot, final TokenWithSecret token, final TokenWithSecret partnerToken);
	
	void onFailure(final Throwable error);

}
