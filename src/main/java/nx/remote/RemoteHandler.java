package nx.remote;

import de.mxro.server.StopCallback;

/**
 * A service that can be reinitialized: it refuses new requests, waits for the pending ones, then
 * stops.
 */
public interface RemoteHandler extends RemoteService {

    public void reinitialize(StopCallback callback);

}
