/*
 * Creates realms by type and id, reports each name through a RealmNameCallback, and shuts down
 * through a ShutdownCallback.
 */
package nx.server.realm;

import de.mxro.server.ShutdownCallback;

/**
 * Names new realms and finalizes them.
 */
public interface RealmHandler {

    public void createRealm(String realmType, String realmId, RealmNameCallback callback);

    public void finalizeRealm(RealmDescription request, RealmCompletionCallback callback);

    public void shutdown(ShutdownCallback callback);

}
