/*
 * Builds a client connection over the endpoint named in the settings. send type-checks commit
 * values when the flag's first half is set, round-trips the batch through the codec, and passes
 * the copy to the endpoint. Replies are round-tripped the same way; when the flag's second half is
 * set, each resolve response's version tree is checked. Listeners registered through events learn
 * of each successful batch, with the caller's own messages, and of each failure before the
 * caller's callback. Any RuntimeException from checking or copying becomes a failure instead of
 * escaping send.
 */
package ajnx.transport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ajnx.callbacks.ResponseCallback;
import de.mxro.server.CompletionCallback;
import nx.core.utils.lighttree.TreeNode;
import nx.remote.ErrorContext;
import nx.remote.MessageListener;
import nx.remote.RemoteConnection;
import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.ResolveResponseData;
import nx.sync.nodes.v01.VersionedNode;

public class Connector {

    /**
     * A connection to the settings' endpoint. Each batch and its responses pass through the codec,
     * so client and endpoint share no objects; the values of sent commits (flag first) and of
     * received nodes (flag second) must pass the type filter.
     */
    @SuppressWarnings("unchecked")
    public static ClientConnection connect(final ConnectionSettings settings) {
        // Copy-on-write, so a listener can be added while a send is notifying the others. Each
        // call to connect has its own list.
        final List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();
        return new ClientConnection() {

            @Override
            public Events events() {
                // The method reference makes Events an adapter whose addListener appends to this
                // list.
                return listeners::add;
            }

            @Override
            public void send(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
                final List<RemoteMessage> sent;
                try {
                    // Values are checked on the caller's own objects, before copying; a null value
                    // passes.
                    if (settings.flag().isFirst()) {
                        for (final RemoteMessage message : messages) {
                            if (message instanceof CommitMessage) {
                                check(((CommitMessage) message).getVersionData().getValue());
                            }
                        }
                    }
                    // Encoding then decoding hands the endpoint a separate copy of the batch
                    // rather than the caller's objects.
                    sent = (List<RemoteMessage>) copy(new ArrayList<RemoteMessage>(messages));
                } catch (final RuntimeException e) {
                    // Nothing reaches the endpoint when a check or copy throws; listeners and the
                    // callback get the error.
                    fail(messages, e, callback);
                    return;
                }
                settings.endpoint().send(sent, new ResponseCallback<RemoteResponse>() {

                    @Override
                    public void onSuccess(final List<RemoteResponse> responses) {
                        final List<RemoteResponse> received;
                        try {
                            // Responses are copied before checking, so the filter sees the objects
                            // the caller will receive.
                            received = (List<RemoteResponse>) copy(new ArrayList<RemoteResponse>(responses));
                            if (settings.flag().isSecond()) {
                                for (final RemoteResponse response : received) {
                                    if (response instanceof ResolveResponseData
                                            && ((ResolveResponseData<?>) response).versions != null) {
                                        // Only resolve responses that carry a version tree are
                                        // checked; every node of the tree, root first, must pass.
                                        checkTree(((ResolveResponseData<?>) response).versions);
                                    }
                                }
                            }
                        } catch (final RuntimeException e) {
                            fail(messages, e, callback);
                            return;
                        }
                        // Listeners get the original messages, not the copy that was sent.
                        for (final MessageListener listener : listeners) {
                            listener.onSent(messages);
                        }
                        callback.onSuccess(received);
                    }

                    @Override
                    public void onFailure(final Throwable t) {
                        fail(messages, t, callback);
                    }
                });
            }

            @Override
            public void close(final CompletionCallback callback) {
                // An endpoint that is itself a connection is closed. Otherwise close succeeds at
                // once.
                if (settings.endpoint() instanceof RemoteConnection) {
                    ((RemoteConnection) settings.endpoint()).close(callback);
                } else {
                    callback.onSuccess();
                }
            }

            private Object copy(final Object object) {
                return settings.codec().decode(settings.codec().encode(object));
            }

            private void check(final Object value) {
                if (value != null && !settings.typeFilter().accepts(value)) {
                    // IllegalArgumentException is a RuntimeException, so the catch blocks in send
                    // turn it into a failure.
                    throw new IllegalArgumentException(
                            "Objects of class [" + value.getClass().getName() + "] may not travel over this connection.");
                }
            }

            private void checkTree(final TreeNode<VersionedNode> node) {
                check(node.value().version().getValue());
                for (final TreeNode<VersionedNode> child : node.children()) {
                    checkTree(child);
                }
            }

            private void fail(final List<RemoteMessage> messages, final Throwable error,
                    final ResponseCallback<RemoteResponse> callback) {
                for (final MessageListener listener : listeners) {
                    // Each listener gets an ErrorContext naming this connection as its source.
                    listener.onFailure(messages, error, new ErrorContext(this));
                }
                callback.onFailure(error);
            }
        };
    }

}
