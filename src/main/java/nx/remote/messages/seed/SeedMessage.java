package nx.remote.messages.seed;

import nx.remote.messages.RemoteMessage;

/**
 * A message for the seed service.
 */
public interface SeedMessage extends RemoteMessage {

}
