/*
 * Routes remote messages to RPC servers. send sorts the messages under the URL list that their
 * type or realm maps to, and sendGroups passes each group to sendGroupWithFallback. That method
 * tries the group's URLs in order and feeds all results into one ResponseBatch. Connections are
 * cached per URL; a missing one is looked up through the ConnectionProvider and stored by
 * RemoteConnectionCreator. Replies pass through applyResponses, which reloads the registry and
 * resends a message when the server returns updated URL data.
 */
package nx.rpcclienturlconnection.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ajnx.callbacks.ResponseBatch;
import ajnx.callbacks.ResponseCallback;
import app.utils.Names;
import ajnx.optional.UrlOptional;
import ajnx.rpc.ConnectionProvider;
import ajnx.rpc.RemoteRouter;
import ajnx.rpc.UrlRegistry;
import de.mxro.server.CompletionCallback;
import nx.core.utils.ListMap;
import nx.remote.RemoteChannel;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteNetworkMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.login.LoginMessage;
import nx.remote.messages.realm.RealmManagementMessage;
import nx.remote.messages.seed.SeedMessage;
import nx.remote.messages.v01.DummyMessageData;
import nx.rpcclienturlconnection.messages.v01.RPCResponseUpdateRPCData;

public final class MessageRouter implements RemoteRouter {

    /**
     * Cast from the constructor's UrlRegistry; it supplies realm lookups, the fixed realm, login
     * and seed lists, and URL updates taken from replies.
     */
    private final RpcUrlRegistry                      urlRegistry;

    final ConnectionProvider                  connectionProvider;

    /**
     * Open connections keyed by the exact URL string. The synchronized wrapper covers each single
     * get, put or clear.
     */
    final Map<String, RemoteConnection> connections;

    @Override
    public final void send(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
          groupMessages(messages, new MessageGroupingCallback(this, messages, callback));
    }

    /**
     * Stops at the first message whose URL cannot be determined and reports one error; onGroups is
     * then not called.
     */
    protected final void groupMessages(final List<RemoteMessage> messages, final MessageGroupListener callback) {
        final ListMap<List<String>, RemoteMessage> messagesByUrl = new ListMap<List<String>, RemoteMessage>();

        for (final RemoteMessage message : messages) {
            if (message instanceof RemoteNetworkMessage) {

                final String realm = ((RemoteNetworkMessage) message).getTarget().getRealm();

                final UrlOptional<List<String>> urls = urlRegistry.findUrls(realm);

                if (!urls.isPresent()) {
                    callback.onError(new Exception("No RPC Url could be determined for [" + realm + "]"));
                    return;
                } else {
                    messagesByUrl.put(urls.get(), message);
                }

            } else if (message instanceof RealmManagementMessage) {
                final String realmId = ((RealmManagementMessage) message).getRealmId();
                // A realm id without '@' uses the general realm URLs. Otherwise the text after the
                // first '@' names the server, so "a@b@c" yields "b@c".
                if (!realmId.contains("@")) {

                    messagesByUrl.put(urlRegistry.getRealmUrls(), message);

                } else {
                    // the part after '@' is used as the server for this realm
                    final String server = realmId.substring(realmId.indexOf("@") + 1);
                    messagesByUrl.put(Names.of(server), message);
                }
            } else if (message instanceof LoginMessage) {

                messagesByUrl.put(urlRegistry.getLoginUrls(), message);

            } else if (message instanceof SeedMessage) {
                messagesByUrl.put(urlRegistry.getSeedUrls(), message);

            } else if (message instanceof DummyMessageData) {

                messagesByUrl.put(urlRegistry.getRealmUrls(), message);

            } else {
                // The instanceof checks run in order, so a message matching several types takes
                // the first branch that matches.
                callback.onError(new IllegalStateException("Cannot determine rpc url for message type ["
                        + message.getClass() + "]"));
                return;
            }
        }

        callback.onGroups(messagesByUrl);

    }

    final void sendGroups(final List<RemoteMessage> messages, final ListMap<List<String>, RemoteMessage> messagesByUrl,
            final ResponseCallback<RemoteResponse> callback) {

        final Set<List<String>> groupsToSend = messagesByUrl.keySet();

        // One batch spans the messages of every group, so each group's results land in the same
        // collector.
        final ResponseBatch<RemoteMessage, RemoteResponse> collector = new ResponseBatch<RemoteMessage, RemoteResponse>(
                messages, callback);

        for (final List<String> group : groupsToSend) {
            assert group.size() > 0;

            sendGroupWithFallback(messagesByUrl, group, 0, collector);

        }

    }

    final void sendGroupWithFallback(final ListMap<List<String>, RemoteMessage> messagesByUrl,
            final List<String> urls, final int currentIndex,
            final ResponseBatch<RemoteMessage, RemoteResponse> collector) {
        // The URL list is both the group key and the failover order, so the same messages are
        // found again on each retry.
        final List<RemoteMessage> messagesToSend = messagesByUrl.get(urls);



        final String url = urls.get(currentIndex);

        final FailoverCallback failoverCallback = new FailoverCallback(this, collector, messagesToSend,
                currentIndex, urls, messagesByUrl);

        // A URL that fails UrlValidator counts as a failed attempt, so the next URL of the group
        // is tried.
        if (!UrlValidator.isAllowedUrl(url)) {
            failoverCallback.onFailure(new IllegalStateException("Prohibited RPC URL [" + url + "]"));
            return;
        }

        sendToUrl(url, messagesToSend, failoverCallback);

    }

    private void sendToUrl(final String url, final List<RemoteMessage> messages,
            final ResponseCallback<RemoteResponse> callback) {

        resolveRemote(url, new RemoteSendAction(this, messages, callback));
    }

    private void resolveRemote(final String url, final RemoteConnectionListener callback) {
        // Reuses a cached connection for this exact URL. Otherwise the connector lookup runs, and
        // RemoteConnectionCreator builds the connection, caches it and passes it on.
        final RemoteChannel connection = connections.get(url);

        if (connection != null) {
            callback.onConnected(connection);
            return;
        }

        connectionProvider.connectorLookup().lookup(url, new RemoteConnectionCreator(this, url, callback));

    }

    /**
     * Pairs response i with message i, so responses must hold at least as many entries as
     * originalMessages. Results go into the copy finalResponses; ResponseSlotCallback overwrites
     * its entries after a resend, and OriginalMessagesCallback hands that copy to the caller.
     */
    final void applyResponses(final List<RemoteMessage> originalMessages, final List<RemoteResponse> responses,
            final ResponseCallback<RemoteResponse> callback) {



        final List<RemoteResponse> finalResponses = new ArrayList<RemoteResponse>(responses);

        final ResponseBatch<RemoteMessage, RemoteResponse> batch = new ResponseBatch<RemoteMessage, RemoteResponse>(
                originalMessages, new OriginalMessagesCallback(this, callback, finalResponses));

        for (int i = 0; i <= originalMessages.size() - 1; i++) {

            final RemoteResponse response = responses.get(i);
            final RemoteMessage originalMessage = originalMessages.get(i);

            if (response instanceof RPCResponseUpdateRPCData) {
                // The new URLs are loaded before the resend, so the message is regrouped with
                // them. registerUrls throws on a prohibited URL, and that exception leaves this
                // method.
                urlRegistry.loadUrls(((RPCResponseUpdateRPCData) response).getUrlLookupData());

                // resend the message with the updated urls
                send(Names.of(originalMessage),
                        new ResponseSlotCallback(this, finalResponses, i, batch, originalMessage));

            } else {

                batch.slotFor(originalMessage).onResponse(responses.get(i));

            }
        }

    }

    /**
     * The counter is sized to the connections open now, and each close counts down once; with none
     * open, the close succeeds at once.
     */
    final void closeConnections(final CompletionCallback callback) {
        if (connections.isEmpty()) {
            callback.onSuccess();
            return;
        }

        final CountingCompletionCallback callbackCounter = new CountingCompletionCallback(this, connections.values()
                .size(), callback);

        for (final RemoteConnection connection : connections.values()) {
            connection.close(new CompletionAdapter(this, callbackCounter));
        }

    }

    @Override
    public void close(final CompletionCallback callback) {
        closeConnections(callback);
    }

    public MessageRouter(final UrlRegistry urlRegistry, final ConnectionProvider connectionProvider) {
        super();

        // With assertions off, any other registry type fails at the cast below with a
        // ClassCastException.
        assert urlRegistry instanceof RpcUrlRegistry;

        this.urlRegistry = (RpcUrlRegistry) urlRegistry;
        this.connectionProvider = connectionProvider;
        this.connections = Collections.synchronizedMap(new HashMap<String, RemoteConnection>());

    }
}
