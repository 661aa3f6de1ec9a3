/*
 * Receives the realm name that RealmHandler.createRealm reports.
 */
package nx.server.realm;

public interface RealmNameCallback {

    public void onRealmName(String realmName);

}
