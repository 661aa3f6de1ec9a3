/*
 * Holds one transformer and wraps callbacks so each response is transformed together with the
 * message at the same index before delivery. Failures pass through unchanged.
 */
package ajnx.transforming;

import java.util.ArrayList;
import java.util.List;

import ajnx.callbacks.ResponseCallback;
import ajnx.transformers.ResponseTransformer;

/**
 * Wraps a callback so that each response is transformed, with its message, before the callback
 * receives it.
 */
public class CallbackTransformer<M, R> {

    private final ResponseTransformer<M, R> transformer;

    public ResponseCallback<R> wrap(final List<M> messages, final ResponseCallback<R> callback) {
        return new ResponseCallback<R>() {

            @Override
            public void onSuccess(final List<R> responses) {
                final List<R> transformed = new ArrayList<R>(responses.size());
                // Pairs are matched by index: the i-th response goes with the i-th message. The
                // loop runs over the responses, so messages beyond their count are not used.
                for (int i = 0; i < responses.size(); i++) {
                    transformed.add(transformer.transform(messages.get(i), responses.get(i)));
                }
                callback.onSuccess(transformed);
            }

            @Override
            public void onFailure(final Throwable t) {
                callback.onFailure(t);
            }
        };
    }

    public CallbackTransformer(final ResponseTransformer<M, R> transformer) {
        super();
        this.transformer = transformer;
    }

}
