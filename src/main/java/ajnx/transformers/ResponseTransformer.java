package ajnx.transformers;

/**
 * Turns the response to a message into the response the caller receives.
 */
public interface ResponseTransformer<M, R> {

    public R transform(M message, R response);

}
