/*
 * Splits one batch across two remote connections and rebuilds its answer. Each IndexedMessage
 * keeps its slot in the original batch, and sendPart writes every response into a shared array at
 * that slot. A counter sized to the number of non-empty parts completes the answer once each part
 * has replied, or passes on an error.
 */
package nx.server.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ajnx.callbacks.CountingCallback;
import ajnx.callbacks.ResponseCallback;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

/**
 * Sends the two parts of a batch to their remotes and answers with all responses at the positions
 * of their messages. A part without messages is not sent; the first error answers instead.
 */
public class MessageSplitter {

    public static void send(final List<IndexedMessage> first, final RemoteConnection firstRemote,
            final List<IndexedMessage> second, final RemoteConnection secondRemote,
            final ResponseCallback<RemoteResponse> callback) {
        final RemoteResponse[] responses = new RemoteResponse[first.size() + second.size()];
        final int parts = (first.isEmpty() ? 0 : 1) + (second.isEmpty() ? 0 : 1);
        // With nothing to send the counter could not finish, so an empty list answers at once.
        if (parts == 0) {
            callback.onSuccess(new ArrayList<RemoteResponse>(0));
            return;
        }
        final CountingCallback counter = new CountingCallback(parts) {

            @Override
            public void onComplete() {
                // The array is copied into a new list, so the answer does not share storage with
                // it.
                callback.onSuccess(new ArrayList<RemoteResponse>(Arrays.asList(responses)));
            }

            @Override
            public void onError(final Throwable t) {
                callback.onFailure(t);
            }
        };
        sendPart(first, firstRemote, responses, counter);
        sendPart(second, secondRemote, responses, counter);
    }

    private static void sendPart(final List<IndexedMessage> part, final RemoteConnection remote,
            final RemoteResponse[] responses, final CountingCallback counter) {
        if (part.isEmpty()) {
            return;
        }
        final List<RemoteMessage> messages = new ArrayList<RemoteMessage>(part.size());
        for (final IndexedMessage indexed : part) {
            messages.add(indexed.message);
        }
        remote.send(messages, new ResponseCallback<RemoteResponse>() {

            @Override
            public void onSuccess(final List<RemoteResponse> result) {
                // The two remotes may call back on different threads, so writes to the shared
                // array are guarded.
                synchronized (responses) {
                    for (int i = 0; i < part.size(); i++) {
                        // The i-th response belongs to the i-th message of the part: if first
                        // holds indices 0 and 2, its two responses land in slots 0 and 2 of the
                        // array.
                        responses[part.get(i).index] = result.get(i);
                    }
                }
                counter.countDown();
            }

            @Override
            public void onFailure(final Throwable t) {
                counter.countDownError(t);
            }
        });
    }

}
