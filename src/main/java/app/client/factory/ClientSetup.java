/*
 * Builds client sessions and their connections. defaultSession makes a config with a placeholder
 * key and returns its environment. buildConnection turns the session's types into a type filter
 * and connects to the wrapped endpoint. It then adds an error reporter for the session's
 * environment and combines the connection with that environment.
 */
package app.client.factory;

import ajnx.core.ValueInfo;
import ajnx.factory.ConnectionFactory;
import ajnx.gateway.Gateway;
import ajnx.session.Session;
import ajnx.transport.ClientConnection;
import ajnx.transport.Connector;
import ajnx.transport.TypeFilter;
import ajnx.whitelist.ClassWhitelist;

import nx.remote.Endpoint;
import nx.remote.NxRemote;

public class ClientSetup
{

  public static Gateway defaultSession(Endpoint client)
  {
    return createConfig(client, "<no api key for internal server client>").getEnvironment();
  }

  public static final Session createConfig(final Endpoint client, final String apiKey)
  {
    return new ClientConfig(client, apiKey);
  }

  /**
   * Creates the connection for remote calls.
   */
  public static final ValueInfo buildConnection(Endpoint client, final Session session) {
    // getState builds the session's type list on its first call and keeps it.
    TypeFilter whitelist = ClassWhitelist.createFilter(session.getState().getTypes());

    Endpoint remote = NxRemote.wrap(client);
    ClientConnection connection = Connector.connect(new ClientSettings(remote, whitelist));
    Gateway environment = session.getEnvironment();
    connection.events().addListener(new ErrorReporter(environment));
    return ConnectionFactory.create(connection, environment);
  }


}
