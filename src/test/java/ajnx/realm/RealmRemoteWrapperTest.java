/*
 * Checks a wrapper that hands realm requests to a realm processor and other messages to an
 * authorizing remote, all over one in-memory version store. Realm creation, its tokens,
 * pass-through and refusals are observed through the wrapper's responses and through loads by a
 * client session over the guarded remote. The shutdown tests hold a batch open, either inside the
 * realm handler or inside a stub batch processor, and check that shutdown does not finish until
 * that batch is answered. The last test drives the default realm handler from two threads to check
 * that every name it hands out is distinct.
 */
package ajnx.realm;

import static app.remote.RemoteFactoryTest.ROOT;
import static app.remote.RemoteFactoryTest.commit;
import static app.remote.RemoteFactoryTest.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;

import ajnx.callbacks.ResponseCallback;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import app.auth.Authorizer;
import app.auth.AuthorizingRemote;
import app.auth2.MessageAuthorizer;
import app.client.factory.ClientFactory;
import app.client.factory.ClientFactoryTest;
import app.client.factory.ClientSetup;
import app.remote.RemoteFactory;
import app.utils.Names;
import de.mxro.server.ShutdownCallback;
import memory.MemoryVersionStore;
import nx.auth.v01.Token;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.remote.RemoteService;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.auth.v01.NoMatchingTokenFound;
import nx.remote.messages.realm.RealmManagementMessage;
import nx.remote.messages.realm.RequestRealmMessage;
import nx.remote.messages.realm.v01.RequestNodeResponse;
import nx.remote.messages.realm.v01.RequestNodeResponse.Outcome;
import nx.remote.messages.v01.ResolveMessageData;
import nx.remote.messages.v01.ResolveResponseData;
import nx.rpcclienturlconnection.internal.Answer;
import realm.LocalRealmManager;

class RealmRemoteWrapperTest {

    /**
     * Shared by both remotes below, so what one writes the other reads.
     */
    final MemoryVersionStore store = new MemoryVersionStore();

    /**
     * Remote with no authorization; the realm manager writes new realms through it.
     */
    final RemoteService unguarded = RemoteFactory.createRemote(store);

    /**
     * Same store behind the message authorizer; loads in these tests go through it, so they need a
     * matching secret.
     */
    final RemoteService guarded = new AuthorizingRemote(unguarded,
            Names.of(new MessageAuthorizer(new Authorizer())), ClientFactory.create(unguarded));

    /**
     * Only the types "note" and "postbox" are configured, which is why a request of type "unknown"
     * fails; the realm manager writes through the unguarded remote while the wrapper's second
     * argument is the guarded remote.
     */
    final RealmRemoteWrapper wrapper = new RealmRemoteWrapper(new RealmRequestProcessor(new LocalRealmManager(
            "manager secret", Map.of("note", "http://t.example/note", "postbox", "http://t.example/postbox/"),
            new DefaultRealmHandler(), unguarded)), guarded);

    /**
     * Every request uses the same first argument and varies only type and title.
     */
    static RequestRealmMessage request(final String type, final String title) {
        return new RequestRealmMessage("shared", type, title);
    }

    /**
     * Opens a fresh session over the guarded remote each time, so the node is readable only if the
     * given secret matches one of its tokens.
     */
    ValueInfo loadWithSecret(final String uri, final String secret) throws Exception {
        final Gateway client = ClientSetup.defaultSession(guarded);
        return ClientFactoryTest.load(client, uri, client.begin(), secret);
    }

    @Test
    void aRequestedRealmIsCreatedWithItsTokens() throws Exception {
        // All three requests travel in one batch; the responses come back in message order, which
        // the indexes below rely on, and the failing middle request does not stop the third.
        final List<RemoteResponse> responses = send(wrapper, request("note", "My Notes!"), request("unknown", "x"),
                request("postbox", "Inbox"));

        final RequestNodeResponse note = (RequestNodeResponse) responses.get(0);
        assertEquals(Outcome.REALM_CREATED, note.outcome);
        // The title "My Notes!" becomes the path segment "mynotes", placed after a numeric segment
        // under the note base.
        assertTrue(note.realmRoot.getUri().matches("http://t\\.example/note/\\d+/mynotes"));
        assertEquals(Token.Authorization.READWRITE, note.token.getAuthorization());
        // A note realm gets only a read-write token; a postbox realm also gets a write-only
        // partner token.
        assertNull(note.partnerToken);
        final ValueInfo root = loadWithSecret(note.realmRoot.getUri(), note.token.getSecret());
        assertEquals("My Notes!", root.gateway().get(note.realmRoot).in(root));

        assertEquals(Outcome.FAIL, ((RequestNodeResponse) responses.get(1)).outcome);
        assertTrue(((RequestNodeResponse) responses.get(1)).exception.getMessage()
                .startsWith("This network server does not support realms of type [unknown]"));

        final RequestNodeResponse postbox = (RequestNodeResponse) responses.get(2);
        assertEquals(Outcome.REALM_CREATED, postbox.outcome);
        assertEquals(Token.Authorization.WRITEONLY, postbox.partnerToken.getAuthorization());
        final ValueInfo box = loadWithSecret(postbox.realmRoot.getUri(), postbox.token.getSecret());
        // Loaded with the token's secret, the postbox root shows exactly two children.
        assertEquals(2, box.gateway().nodeOf(postbox.realmRoot).children().resolve(box).size());
        // a refusal names the identifications, and none of them works as a secret
        assertThrows(NoMatchingTokenFound.class,
                () -> loadWithSecret(postbox.realmRoot.getUri(), postbox.token.getIdentification()));
    }

    @Test
    void otherMessagesPassToTheWrappedRemoteAndShutdownCompletes() throws Exception {
        // The root is written directly into the store so the resolve below has a node to find.
        send(unguarded, commit(ROOT, 0, "root"));
        final List<RemoteResponse> responses = send(wrapper,
                new ResolveMessageData(new Reference<Addressable>(ROOT), null), request("note", "Mixed"));
        assertTrue(((ResolveResponseData<?>) responses.get(0)).isSuccess);
        assertEquals(Outcome.REALM_CREATED, ((RequestNodeResponse) responses.get(1)).outcome);

        // With no batch pending, the shutdown callback has already fired by the time stop returns.
        assertTrue(stop(wrapper).isDone());
    }

    /**
     * Adapts the shutdown callback to a future: completion completes it normally, a failure
     * completes it exceptionally.
     */
    static CompletableFuture<Void> stop(final RealmRemoteWrapper wrapper) {
        final CompletableFuture<Void> stopped = new CompletableFuture<Void>();
        wrapper.shutdown(new ShutdownCallback() {
            @Override
            public void onShutdownComplete() {
                stopped.complete(null);
            }

            @Override
            public void onFailure(final Throwable t) {
                stopped.completeExceptionally(t);
            }
        });
        return stopped;
    }

    @Test
    void shutdownWaitsForAPendingBatch() throws Exception {
        // Receives the deferred naming step, so the test decides when the held realm request may
        // finish.
        final CompletableFuture<Runnable> naming = new CompletableFuture<Runnable>();
        final DefaultRealmHandler names = new DefaultRealmHandler();
        final RealmRemoteWrapper held = new RealmRemoteWrapper(new RealmRequestProcessor(new LocalRealmManager(
                "manager secret", Map.of("note", "http://t.example/note"), new DefaultRealmHandler() {
                    @Override
                    public void createRealm(final String type, final String id, final nx.server.realm.RealmNameCallback cb) {
                        naming.complete(() -> names.createRealm(type, id, cb));
                    }
                }, unguarded)), guarded);
        final nx.rpcclienturlconnection.internal.Answer created = new nx.rpcclienturlconnection.internal.Answer();
        held.send(Names.of(request("note", "Later")), created);
        // Blocks until the wrapper has reached naming, so the batch is known to be pending before
        // shutdown starts.
        final Runnable release = ClientFactoryTest.await(naming);

        // Called on another thread because the shutdown call itself blocks while the batch is
        // held; stopping still being undone after 100 ms shows this.
        final CompletableFuture<CompletableFuture<Void>> stopping = CompletableFuture.supplyAsync(() -> stop(held));
        Thread.sleep(100);
        assertTrue(!stopping.isDone());
        release.run();
        // The outer await yields stop's future once shutdown returns; the inner one waits for its
        // completion callback.
        ClientFactoryTest.await(ClientFactoryTest.await(stopping));
        // The held request still completes normally after shutdown began.
        assertEquals(Outcome.REALM_CREATED, ((RequestNodeResponse) created.responses().get(0)).outcome);
    }

    @Test
    void shutdownCountsBatchesAnsweredOnOtherThreads() throws Exception {
        // Two pool threads answer batches, so each batch finishes off the thread that sent it.
        final ExecutorService answering = Executors.newFixedThreadPool(2);
        final List<ResponseCallback<RemoteResponse>> held = new CopyOnWriteArrayList<ResponseCallback<RemoteResponse>>();
        // Stub processor: while the pool runs it answers with an empty list on a pool thread, and
        // after the pool is shut down it keeps the callback so the test can answer later. Its
        // whenIdle reports idle at once, so any wait seen below comes from the wrapper itself.
        // Every message sent here is a realm request, and no wrapped remote is given.
        final RealmRemoteWrapper managed = new RealmRemoteWrapper(new RealmBatchProcessor() {
            @Override
            public void processBatch(final List<RealmManagementMessage> messages,
                    final ResponseCallback<RemoteResponse> callback) {
                if (answering.isShutdown()) {
                    held.add(callback);
                } else {
                    answering.execute(() -> callback.onSuccess(new ArrayList<RemoteResponse>()));
                }
            }

            @Override
            public void whenIdle(final ShutdownCallback callback) {
                callback.onShutdownComplete();
            }
        }, null);
        final List<Answer> answers = new CopyOnWriteArrayList<Answer>();
        // Two threads each send 10000 requests, giving 20000 batches answered on pool threads.
        final Runnable sending = () -> {
            for (int i = 0; i < 10000; i++) {
                final Answer answer = new Answer();
                answers.add(answer);
                managed.send(Names.of(request("note", "x")), answer);
            }
        };
        CompletableFuture.allOf(CompletableFuture.runAsync(sending), CompletableFuture.runAsync(sending)).get();
        // Answer instances are futures; waiting on all of them ensures every batch has been
        // answered before the pool is stopped.
        CompletableFuture.allOf(answers.toArray(new Answer[0])).get();
        answering.shutdown();

        // Sent after the pool is shut, so this batch's callback is held and the batch stays open.
        managed.send(Names.of(request("note", "Later")), new Answer());
        final CompletableFuture<CompletableFuture<Void>> stopping = CompletableFuture.supplyAsync(() -> stop(managed));
        Thread.sleep(100);
        // The wrapper has to have counted each of the 20000 answers from pool threads as finished,
        // so that only this held batch remains open; shutdown must still be waiting for it.
        assertTrue(!stopping.isDone());
        // Answering the held batch lets shutdown complete.
        held.get(0).onSuccess(new ArrayList<RemoteResponse>());
        ClientFactoryTest.await(ClientFactoryTest.await(stopping));
    }

    @Test
    void realmsNamedAtOnceGetNamesOfTheirOwn() throws Exception {
        final DefaultRealmHandler handler = new DefaultRealmHandler();
        // Concurrent set collects names from both threads; any duplicate would collapse into one
        // entry.
        final Set<String> names = ConcurrentHashMap.newKeySet();
        final Runnable naming = () -> {
            for (int i = 0; i < 50000; i++) {
                // Same type and id on every call, so distinct names can only come from the handler
                // itself.
                handler.createRealm("note", "same", names::add);
            }
        };
        CompletableFuture.allOf(CompletableFuture.runAsync(naming), CompletableFuture.runAsync(naming)).get();
        // 2 × 50000 calls giving 100000 set entries means no two calls returned the same name.
        assertEquals(100000, names.size());
    }

}
