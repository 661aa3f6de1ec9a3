package nx.rpcclienturlconnection.internal;

import java.util.List;

import nx.core.utils.ListMap;
import nx.remote.messages.RemoteMessage;

/**
 * Receives the messages grouped by URL list, or the error that stopped grouping.
 */
interface MessageGroupListener {

    void onGroups(ListMap<List<String>, RemoteMessage> messagesByUrl);

    void onError(Throwable e);

}
