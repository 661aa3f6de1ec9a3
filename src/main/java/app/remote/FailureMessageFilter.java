package app.remote;

import app.filters.Filter;
import app.support.SeedSupport;
import nx.remote.messages.RemoteMessage;

/**
 * Accepts exactly the messages that SeedSupport.isSeed reports as seeds.
 */
final class FailureMessageFilter implements Filter<RemoteMessage> {

    @Override
    public boolean test(final RemoteMessage message) {
        return SeedSupport.isSeed(message);
    }

}
