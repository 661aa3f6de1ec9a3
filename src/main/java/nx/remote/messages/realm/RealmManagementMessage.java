package nx.remote.messages.realm;

import nx.remote.messages.RemoteMessage;

/**
 * A message that manages a realm. A realm id of the form "name@server" is handled by that server.
 */
public interface RealmManagementMessage extends RemoteMessage {

    public String getRealmId();

}
