package nx.remote;

import de.mxro.server.CompletionCallback;

/**
 * A service that holds something to close; it must be closed to release it.
 */
public interface ClosableRemoteConnection extends RemoteService {

    @Override
    public void close(CompletionCallback completion);

}
