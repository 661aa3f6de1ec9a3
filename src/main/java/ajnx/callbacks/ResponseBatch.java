package ajnx.callbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ajnx.response.ResponseListener;

/**
 * Hands out one listener per message and answers the callback once every message has its
 * response, in message order. The first error, or a Throwable given as a response, answers the
 * callback instead; later answers are dropped.
 */
public class ResponseBatch<M, R> {

    private final List<M> messages;

    private final ResponseCallback<R> callback;

    private final Object[] responses;

    private final boolean[] handedOut;

    private int missing;

    private boolean done;

    /**
     * The listener for the first slot of this message (by identity) that has not been handed out.
     */
    public synchronized ResponseListener<R> slotFor(final Object message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i) == message && !handedOut[i]) {
                handedOut[i] = true;
                return new Slot(i);
            }
        }
        throw new IllegalArgumentException("No open slot for message [" + message + "]");
    }

    @SuppressWarnings("unchecked")
    private void answer(final int index, final R response) {
        final List<R> result;
        synchronized (this) {
            if (done) {
                return;
            }
            responses[index] = response;
            missing--;
            if (missing > 0) {
                return;
            }
            done = true;
            result = new ArrayList<R>((List<R>) Arrays.asList(responses));
        }
        callback.onSuccess(result);
    }

    private void fail(final Throwable t) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        callback.onFailure(t);
    }

    private class Slot implements ResponseListener<R> {

        private final int index;

        private boolean answered;

        @Override
        public void onResponse(final R response) {
            if (response instanceof Throwable) {
                fail((Throwable) response);
            } else if (!answered) {
                answered = true;
                answer(index, response);
            }
        }

        @Override
        public void onError(final Throwable t) {
            fail(t);
        }

        Slot(final int index) {
            this.index = index;
        }
    }

    public ResponseBatch(final List<M> messages, final ResponseCallback<R> callback) {
        super();
        this.messages = messages;
        this.callback = callback;
        this.responses = new Object[messages.size()];
        this.handedOut = new boolean[messages.size()];
        this.missing = messages.size();
    }

}
