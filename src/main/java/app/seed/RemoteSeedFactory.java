/*
 * Builds the seed request handler as three nested layers. The innermost is a SeedRemote that
 * passes seed work to the listener. Around it sits an authorization wrapper made with the same
 * scheduler. The outer layer is built by createFilteredRemote from a SeedMessageFilter and the
 * sub-provider factory.
 */
package app.seed;

import app.remote.RemoteFactory;
import app.scheduling.Scheduler;
import app.seed.remote.SeedRemote;
import nx.remote.ProviderFactory;
import nx.remote.RemoteHandler;

public class RemoteSeedFactory {

	public static RemoteHandler create(
			Scheduler scheduler,
			SeedListener listener, ProviderFactory subProviderFactory) {

		final SeedMessageFilter filter = new SeedMessageFilter();

		final RemoteHandler seedRemote = new SeedRemote(scheduler, listener);

		final RemoteHandler authorized = RemoteFactory.createAuthorizedRemote(seedRemote, scheduler);

		// The wrapping order matters: the filter sits outside authorization, which in turn wraps
		// SeedRemote.
		return RemoteFactory.createFilteredRemote(subProviderFactory, authorized, filter);

	}

}
