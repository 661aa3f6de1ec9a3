package nx.rpcclienturlconnection.internal;

import nx.remote.RemoteChannel;

/**
 * Receives the channel to a URL once it is available.
 */
interface RemoteConnectionListener {

    void onConnected(RemoteChannel connection);

}
