package nx.remote.messages.cache;

import nx.remote.messages.RemoteResponse;

/**
 * The server does not know (any more) the batch a cache id stood for.
 */
public interface MessagesUnknownResponse extends RemoteResponse {

}
