package ajnx.rpc;

import de.mxro.server.CompletionCallback;

/**
 * Posts request bytes to a URL and hands back the reply bytes.
 */
public interface Connector {

    public void send(String url, byte[] request, ResponseBytesListener listener);

    public void close(CompletionCallback callback);

}
