package ajnx.transport;

import nx.remote.MessageListener;
import nx.remote.RemoteConnection;

/**
 * A client's connection to its endpoint; its listeners are told of every batch sent or failed.
 */
public interface ClientConnection extends RemoteConnection {

    public Events events();

    public interface Events {

        public void addListener(MessageListener listener);

    }

}
