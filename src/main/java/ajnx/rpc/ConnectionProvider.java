package ajnx.rpc;

import java.util.concurrent.ThreadFactory;

import app.cache.CacheConfig;

/**
 * What a MessageRouter needs to open connections: connectors by URL, the threads that send,
 * the wire format, and how many connections it keeps.
 */
public interface ConnectionProvider {

    public ConnectorLookup connectorLookup();

    public ThreadFactory connectorFactory();

    public CacheConfig cacheConfig();

    public int connectionLimit();

}
