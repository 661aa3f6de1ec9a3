/*
 * Builds realm names from the type prefix, a counter shared by all instances and the realm id.
 * Finalizing a realm and shutting down report completion at once, with no other work.
 */
package ajnx.realm;

import java.util.concurrent.atomic.AtomicInteger;

import app.utils.Names;
import de.mxro.server.ShutdownCallback;
import nx.server.realm.RealmCompletionCallback;
import nx.server.realm.RealmDescription;
import nx.server.realm.RealmHandler;
import nx.server.realm.RealmNameCallback;

public class DefaultRealmHandler implements RealmHandler {
	
	/**
	 * Static, so every handler in the JVM draws from one sequence. The atomic increment gives
	 * concurrent calls different numbers until the int wraps.
	 */
	static final AtomicInteger requestCount = new AtomicInteger(0);

	@Override
	public void createRealm(String realmType, String realmId, RealmNameCallback callback) {
		// the counter keeps names of realms with the same id apart
		final int count = requestCount.incrementAndGet();
		
		// For a count of 3 and an id of "abc", the name is the type prefix followed by "3/abc".
		callback.onRealmName(Names.typePrefix(realmType) + count + "/" + realmId);

	}

	@Override
	public void finalizeRealm(RealmDescription request, RealmCompletionCallback callback) {
		callback.onComplete();
	}

	@Override
	public void shutdown(ShutdownCallback callback) {
		callback.onShutdownComplete();
	}

}
