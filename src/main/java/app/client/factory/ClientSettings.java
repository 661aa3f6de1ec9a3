/*
 * Connection settings for one client endpoint and type filter. The codec and scheduler come from
 * their factories on every call, because nothing is stored here. The flag, the policy and protocol
 * version 2 are constants.
 */
package app.client.factory;

import ajnx.codec.CodecFactory;
import ajnx.executor.SchedulerFactory;
import app.flags.Flag;
import app.scheduling.Scheduler;
import ajnx.transport.Codec;
import ajnx.transport.ConnectionSettings;
import ajnx.transport.Policy;
import ajnx.transport.TypeFilter;

import nx.remote.Endpoint;

/**
 * Configuration for client-side connections.
 * 
 */
final class ClientSettings implements ConnectionSettings
{
  final Endpoint client;
  final TypeFilter typeFilter;

  ClientSettings(Endpoint client, TypeFilter typeFilter)
  {
    this.client = client;
    this.typeFilter = typeFilter;
  }

  @Override
  public Endpoint endpoint()
  {
    return client;
  }

  @Override
  public Codec codec()
  {
    return CodecFactory.create();
  }

  @Override
  public Flag flag()
  {
    return Flag.BOTH;
  }

  @Override
  public Policy policy()
  {
    return Policy.DEFAULT;
  }

  @Override
  public Scheduler scheduler()
  {
    return SchedulerFactory.create();
  }

  @Override
  public int protocolVersion() {
    // The protocol version is always 2, whatever the endpoint.
    return 2;
  }

  @Override
  public TypeFilter typeFilter() {
    return typeFilter;
  }
}
