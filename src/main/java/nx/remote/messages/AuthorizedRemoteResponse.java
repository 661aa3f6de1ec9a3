package nx.remote.messages;

import app.listeners.Listener;

/**
 * The answer to a network message: whether it failed, and a replay of its outcome to the listener
 * that the message's caller waits with.
 */
public interface AuthorizedRemoteResponse extends RemoteResponse {

    public boolean isFailed();

    public Throwable getReportedError();

    public void dispatch(Listener listener);

}
