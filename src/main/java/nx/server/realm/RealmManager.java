package nx.server.realm;

import java.util.Map;

import nx.remote.RemoteConnection;

/**
 * What a server needs to create realms: its secret, the realm types it supports (by the type
 * requested), the handler of its realms and the connections to its store.
 */
public interface RealmManager {

    public String getSecret();

    public Map<?, ?> getRealmTypes();

    public RealmHandler getRealmHandler();

    public ConnectionFactory getConnectionFactory();

    public interface ConnectionFactory {

        public RemoteConnection createConnection();

    }

}
