/*
 * Told when RealmHandler.finalizeRealm has finished with a realm.
 */
package nx.server.realm;

public interface RealmCompletionCallback {

    public void onComplete();

}
