package nx.remote.messages;

import java.io.Serializable;

/**
 * The answer to one RemoteMessage; responses travel serialized.
 */
public interface RemoteResponse extends Serializable {

}
