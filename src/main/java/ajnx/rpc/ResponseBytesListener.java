package ajnx.rpc;

/**
 * Receives the reply bytes of a request, or the transport error.
 */
public interface ResponseBytesListener {

    public void onBytes(byte[] responseData);

    public void onError(Throwable throwable);

}
