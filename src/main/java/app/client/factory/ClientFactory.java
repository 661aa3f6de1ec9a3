/*
 * Creates a remote store on the default session for a client endpoint.
 */
package app.client.factory;

import app.remote.RemoteStore;

import nx.remote.Endpoint;

public class ClientFactory {

	public static RemoteStore create(Endpoint client) {
	    return new RemoteStore(ClientSetup.defaultSession(client));
	}
}
