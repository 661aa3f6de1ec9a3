package ajnx.response;

/**
 * Receives the response to a single message, or the error that prevented it.
 */
public interface ResponseListener<R> {

    public void onResponse(R response);

    public void onError(Throwable t);

}
