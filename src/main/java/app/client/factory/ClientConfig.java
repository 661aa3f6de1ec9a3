/*
 * A session for one client endpoint and API key. Each call to getEnvironment or getContext goes
 * back to the whitelist or to ClientSetup. The session state is built lazily and kept.
 */
package app.client.factory;

import java.util.List;

import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.internal.InternalTypes;
import ajnx.session.Session;
import ajnx.session.SessionState;
import ajnx.whitelist.ClassWhitelist;

import nx.remote.Endpoint;
import one.core.utils.DefaultSessionState;

/**
 * Configuration object for client-side connections.
 *
 */
final class ClientConfig implements Session
{
  private SessionState settings;
  final Endpoint client;
  final String apiKey;

  ClientConfig(Endpoint client, String apiKey)
  {
    this.client = client;
    this.apiKey = apiKey;
    this.settings = null;
  }

  @Override
  public Gateway getEnvironment()
  {
    return ClassWhitelist.createEngine(this);
  }

  @Override
  public ValueInfo getContext() {
    return ClientSetup.buildConnection(client, this);
  }

  @Override
  public SessionState getState()
  {
    // The first call builds the state from the whitelist's supported types plus the internal
    // types. Later calls return that same instance.
    if (settings == null) {
      List supportedTypes = ClassWhitelist.getSupportedTypes();

      // add internal types
      supportedTypes.addAll(InternalTypes.list());

      this.settings = new DefaultSessionState(apiKey, supportedTypes);
    }

    return settings;
  }
}
