package nx.remote.messages;

import java.io.Serializable;

/**
 * A message sent to a remote; messages travel serialized.
 */
public interface RemoteMessage extends Serializable {

}
