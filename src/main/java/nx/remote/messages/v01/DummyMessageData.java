package nx.remote.messages.v01;

import java.io.Serializable;

import nx.remote.messages.RemoteMessage;

/**
 * A message that only carries a payload; the remote echoes it back.
 */
public class DummyMessageData implements RemoteMessage {

    private static final long serialVersionUID = 1L;

    public Serializable payload;

}
