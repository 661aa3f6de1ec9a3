package nx.remote.messages.login;

import nx.remote.messages.RemoteMessage;

/**
 * A message for the login service.
 */
public interface LoginMessage extends RemoteMessage {

}
