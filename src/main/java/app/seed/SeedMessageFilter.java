/*
 * Accepts a remote message exactly when SeedSupport reports it as supported.
 */
package app.seed;

import app.filters.Filter;
import app.messages.SeedSupport;
import nx.remote.messages.RemoteMessage;

final class SeedMessageFilter implements Filter<RemoteMessage> {

	@Override
	public boolean accepts(RemoteMessage message) {
		return SeedSupport.isSupported(message);
	}

}
