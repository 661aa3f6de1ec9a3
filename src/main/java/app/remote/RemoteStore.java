/*
 * Holds the gateway from which AuthorizingRemote begins a fresh context for each batch.
 */
package app.remote;

import ajnx.gateway.Gateway;

public class RemoteStore {

    private final Gateway store;

    public Gateway getStore() {
        return store;
    }

    public RemoteStore(final Gateway store) {
        super();
        this.store = store;
    }

}
