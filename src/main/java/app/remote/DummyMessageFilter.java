/*
 * Accepts only DummyMessageData messages; in RemoteFactory.createRemote these go to
 * PayloadEchoRemote.
 */
package app.remote;

import app.filters.Filter;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.v01.DummyMessageData;

final class DummyMessageFilter implements Filter<RemoteMessage> {

    @Override
    public boolean accepts(final RemoteMessage m) {
        return m instanceof DummyMessageData;
    }

}
