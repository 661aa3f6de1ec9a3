/*
 * Stand-in for the realm manager a caller hands to RealmRequestProcessor: the server's secret, the
 * realm types it supports, its realm handler, and connections to its own store pipeline.
 */
package realm;

import java.util.Map;

import nx.remote.RemoteConnection;
import nx.server.realm.RealmHandler;
import nx.server.realm.RealmManager;

public class LocalRealmManager implements RealmManager {

    private final String secret;

    private final Map<String, String> realmTypes;

    private final RealmHandler handler;

    private final RemoteConnection store;

    @Override
    public String getSecret() {
        return secret;
    }

    @Override
    public Map<?, ?> getRealmTypes() {
        return realmTypes;
    }

    @Override
    public RealmHandler getRealmHandler() {
        return handler;
    }

    @Override
    public ConnectionFactory getConnectionFactory() {
        return () -> store;
    }

    public LocalRealmManager(final String secret, final Map<String, String> realmTypes, final RealmHandler handler,
            final RemoteConnection store) {
        super();
        this.secret = secret;
        this.realmTypes = realmTypes;
        this.handler = handler;
        this.store = store;
    }

}
