/*
 * Authorizes a batch of remote messages before they reach the wrapped service. send begins a
 * gateway context and preloads the target node of every authorized network message. Once every
 * message has counted down, it dispatches the messages one after another. Each message runs
 * through the authorizer list via checkFrom and its callbacks, and its outcome fills one slot of a
 * ResponseBatch. When the batch completes, the context is flushed and combine sends the accepted
 * messages to the delegate behind a token secret filter, while the refused ones are answered with
 * their refusals.
 */
package app.auth;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import ajnx.callbacks.ResponseBatch;
import ajnx.callbacks.ResponseCallback;
import ajnx.response.ResponseListener;
import app.remote.RemoteStore;
import app.support.FilteredRemote;
import app.messages.SeedSupport;
import app.utils.Names;
import ajnx.core.ValueInfo;
import de.mxro.server.ShutdownCallback;
import nx.core.nodes.v01.Reference;
import nx.remote.RemoteService;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.auth.LocalAuthorizedMessage;
import nx.server.auth.MessageAuthorizer;
import nx.server.utils.IndexedMessage;
import nx.server.utils.MessageSplitter;

/**
 * Preloads target nodes and runs every authorizer on each message in order. It then routes the
 * batch through MessageSplitter, and part of the batch goes to the delegate.
 */
public class AuthorizingRemote implements RemoteService {

    /**
     * Receives accepted messages through FilteredRemote, and receives shutdown.
     */
    private final RemoteService delegate;

    /**
     * Applied in list order; the constructor asserts at least one. Each dispatched message walks
     * its own copy of the list.
     */
    private final List<MessageAuthorizer> authorizers;

    /**
     * Each send begins a fresh context from this store's gateway.
     */
    private final RemoteStore store;

    @Override
    public void send(
            final List<RemoteMessage> messages,
            final ResponseCallback<RemoteResponse> callback) {

        // authorizeAll fills one response per message; AuthorizationBatchCallback then calls
        // combine with those responses and this same message list.
        authorizeAll(
                messages,
                new AuthorizationBatchCallback(this, messages, callback));
    }

    /**
     * Runs authorizer number from on the message and, through AuthorizationCheckCallback, calls
     * itself with from + 1 after each pass. For example, with two authorizers that both pass, the
     * calls use from 0, 1 and 2, and the call with 2 answers LocalAuthorizedMessage; a refusal by
     * the first authorizer ends the chain at from 0.
     */
    final void checkFrom(
            final AuthorizedRemoteNetworkMessage message,
            final int from,
            final List<MessageAuthorizer> auths,
            final ValueInfo context,
            final ResponseListener<RemoteResponse> cb) {

        if (from >= auths.size()) {

            // All checks passed
            // This is an authorized message

            // Mark the message as authorized
            cb.onResponse(new LocalAuthorizedMessage());
            return;
        }

        auths.get(from).authorize(
                message,
                context,
                new AuthorizationCheckCallback(this, message, from, auths, context, cb));

        // Runs the context on the gateway after the authorizer has been called; NoopCallback
        // discards the outcome of this run.
        context.gateway().run(context).then(new NoopCallback(this));
    }

    /**
     * Handles messages strictly one at a time. It starts the checks for message from, and
     * MessageResponseCallback calls it again with from + 1 only after that message's slot has
     * received a response or an error. Past the end of the list it returns.
     */
    final void dispatchFrom(
            final List<RemoteMessage> messages,
            final int from,
            final ValueInfo context,
            final ResponseBatch<RemoteMessage, RemoteResponse> responses) {

        if (from >= messages.size()) {
            // All messages submitted
            return;
        }
        final RemoteMessage m = messages.get(from);

        if (m instanceof AuthorizedRemoteNetworkMessage) {
            final List<MessageAuthorizer> auth = new LinkedList<MessageAuthorizer>(
                    authorizers);

            // The slot that receives this message's single response in the batch.
            final ResponseListener<RemoteResponse> cb = responses
                    .slotFor(m);

            final ResponseListener<RemoteResponse> nextCb = new MessageResponseCallback(
                    this, cb, messages, from, context, responses);

            checkFrom(
                    (AuthorizedRemoteNetworkMessage) m,
                    0,
                    auth,
                    context, nextCb);
            return;
        }

        // Only AuthorizedRemoteNetworkMessage is supported; any other message fails the batch
        // with an exception.
        responses.slotFor(m).onError(new RuntimeException(
                "Unsupported message type: [" + m + "]"));
    }

    /**
     * Preloads targets before any authorizer runs. PendingCountCallback starts at the message
     * count, and each message counts down once: an authorized network message when the load of its
     * target reports found or error, any other message immediately. When the count completes,
     * dispatchFrom starts at index 0.
     */
    private void authorizeAll(
            final List<RemoteMessage> messages,
            final ResponseCallback<RemoteResponse> callback) {

        // One context is shared by the preloads, every authorizer check and the final flush in
        // BatchResponseCallback.
        final ValueInfo info = store.getStore().begin();

        final ResponseBatch<RemoteMessage, RemoteResponse> responses = new ResponseBatch<RemoteMessage, RemoteResponse>(
                messages, new BatchResponseCallback(this, info, callback));

        final PendingCountCallback pendingEvents = new PendingCountCallback(
                this, messages.size(), callback, messages, info, responses);

        for (final RemoteMessage message : messages) {
            if (message instanceof AuthorizedRemoteNetworkMessage) {
                final Reference<?> uri = ((AuthorizedRemoteNetworkMessage) message)
                        .getTarget();

                final Object reference = info.gateway()
                        .reference(uri.getUri());

                info.gateway().load(reference).in(info)
                        .then(new CompletionTask(this, pendingEvents));
            } else {
                // nothing to preload: counted as done at once
                pendingEvents.countDown();
            }
        }

        // The run starts only after every load has been registered; NoopTaskCallback ignores the
        // outcome of the run itself.
        info.gateway().run(info).then(new NoopTaskCallback(this));
    }

    /**
     * The filter is built from every token string presented in the batch. A TokenWithSecret value
     * passing through FilteredRemote therefore keeps its secret only if that secret was presented;
     * otherwise it is replaced by the token without its secret.
     */
    final void combine(
            final List<RemoteResponse> results,
            final List<RemoteMessage> messages,
            final ResponseCallback<RemoteResponse> callback) {

        final Set<String> tokens = collectTokens(messages);

        final TokenSecretFilter filter = new TokenSecretFilter(
                tokens);

        final List<IndexedMessage> refusedRequests = new LinkedList<IndexedMessage>();
        final List<RemoteResponse> refusals = new LinkedList<RemoteResponse>();

        final List<IndexedMessage> acceptedRequests = new ArrayList<IndexedMessage>(
                messages.size());

        // For an empty batch, size - 1 is -1 and the loop does not run.
        for (int i = 0; i <= messages.size() - 1; i++) {
            final RemoteResponse response = results.get(i);
            final RemoteMessage message = messages.get(i);
            // A message refused by an authorizer is answered with its refusal. Every other
            // message goes to the delegate.
            final boolean refused = SeedSupport
                    .containsUnauthorizedResponse(Names.of(response));
            if (refused) {
                // IndexedMessage keeps the original position. For example, a batch of three where
                // only index 1 is refused gives refused [1] and accepted [0, 2].
                refusedRequests.add(new IndexedMessage(i, message));
                refusals.add(response);
            } else {
                acceptedRequests.add(new IndexedMessage(
                        i, message));
            }
        }

        assert refusedRequests.size() + acceptedRequests.size() == messages
                .size();

        // acceptedRequests go to the delegate through the secret filter. refusedRequests
        // are answered from refusals, in the same order.
        MessageSplitter.send(acceptedRequests,
                new FilteredRemote(delegate,
                        filter), refusedRequests,
                new ResponseListProvider(this, refusals),
                callback);
    }

    /**
     * Gathers the presented token strings of authorized network messages. Duplicates collapse in
     * the set, and other message types add nothing.
     */
    private final Set<String> collectTokens(
            final List<RemoteMessage> messages) {
        final Set<String> tokens = new HashSet<String>();
        for (final RemoteMessage message : messages) {
            if (message instanceof AuthorizedRemoteNetworkMessage) {
                final AuthorizedRemoteNetworkMessage m = (AuthorizedRemoteNetworkMessage) message;
                tokens.add(m.getToken());
            }
        }
        return tokens;
    }

    /**
     * Only delegate and authorizers are asserted; store is not checked.
     */
    public AuthorizingRemote(
            final RemoteService delegate, final List<MessageAuthorizer> authorizers,
            final RemoteStore store) {
        super();
        assert delegate != null;
        assert authorizers != null;
        assert authorizers.size() > 0;

        this.delegate = delegate;
        this.authorizers = authorizers;
        this.store = store;
    }

    @Override
    public void shutdown(final ShutdownCallback callback) {
        delegate.shutdown(callback);
    }
}
