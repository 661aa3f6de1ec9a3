/*
 * Tests the remote wrappers of the cache package over an in-memory server, an echoing remote, or
 * lambdas that fail or refuse on purpose. The recording wrapper and the guarded lambda log into
 * the shared sent list. Tests compare that list with the expected message types or tokens and
 * clear it between phases.
 */
package ajnx.cache;

import static app.remote.RemoteFactoryTest.ROOT;
import static app.remote.RemoteFactoryTest.commit;
import static app.remote.RemoteFactoryTest.dummy;
import static app.remote.RemoteFactoryTest.error;
import static app.remote.RemoteFactoryTest.send;
import static app.remote.RemoteFactoryTest.version;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import ajnx.executor.SchedulerFactory;
import app.remote.RemoteFactory;
import app.remote.cache.PayloadEchoRemote;
import app.utils.Names;
import de.mxro.server.ShutdownCallback;
import memory.MemoryTokenStore;
import memory.MemoryVersionStore;
import nx.core.decorators.v01.AddressableValue;
import nx.remote.RemoteConnection;
import nx.remote.messages.AuthorizedRemoteNetworkMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.auth.RemoteInvalidAuthorizationCause;
import nx.remote.messages.auth.v01.NoMatchingTokenFound;
import nx.remote.messages.v01.DummyMessageData;
import nx.remote.messages.v01.DummyResponseData;
import nx.remote.messages.v01.PullVersionsMessageData;
import nx.remote.messages.v01.UnauthorizedRequestResponseData;
import nx.remote.messages.v02.PullVersionsResponseData;
import nx.rpcclienturlconnection.internal.Answer;

class ClientRemotesTest {

    final MemoryVersionStore store = new MemoryVersionStore();

    final RemoteConnection server = RemoteFactory.createRemote(store);

    /**
     * Filled by recording with message class names and by guarded with tokens; JUnit creates a new
     * test instance per test, so each test starts with an empty list.
     */
    final List<String> sent = new ArrayList<String>();

    /** Records the type of each message on its way to the remote. */
    RemoteConnection recording(final RemoteConnection remote) {
        // Logs before forwarding, so a message is recorded even when the remote underneath fails
        // it.
        return (messages, callback) -> {
            for (final RemoteMessage message : messages) {
                sent.add(message.getClass().getSimpleName());
            }
            remote.send(messages, callback);
        };
    }

    static PullVersionsMessageData pull(final String uri) {
        return new PullVersionsMessageData(new AddressableValue(uri, null), null, null);
    }

    static List<?> versions(final List<RemoteResponse> responses) {
        return ((PullVersionsResponseData) responses.get(0)).newVersions;
    }

    @Test
    void cachingRemoteResendsAKnownBatchAsItsCacheId() throws Exception {
        send(server, commit(ROOT, 0, "root"), commit(ROOT + "/a", 0, "a"));
        // The server-side caching remote is built with 1, matching the single id it keeps below.
        // Recording sits between the two caching remotes so the log shows what actually crosses.
        final CachingRemote caching = new CachingRemote(10,
                recording(RemoteFactory.createCachingRemote(1, server)));

        assertEquals(Names.of(version(ROOT, 0, "root")), versions(send(caching, pull(ROOT))));
        // Repeating the same pull crosses as a resent message yet yields the same versions.
        assertEquals(Names.of(version(ROOT, 0, "root")), versions(send(caching, pull(ROOT))));
        send(server, commit(ROOT, 1, "changed"));
        // After the server gains version 1, the resent batch returns both versions, so the cache
        // id stands for the request, not for a stored answer.
        assertEquals(Names.of(version(ROOT, 0, "root"), version(ROOT, 1, "changed")),
                versions(send(caching, pull(ROOT))));
        assertEquals(Names.of("PullVersionsMessageData", "ResentMessagesData", "ResentMessagesData"), sent);

        // the server keeps one id: pulling another node makes it forget the first batch
        send(caching, pull(ROOT + "/a"));
        // Clearing after the other node's pull leaves only the next pull's messages in the log.
        sent.clear();
        assertEquals(Names.of(version(ROOT, 0, "root"), version(ROOT, 1, "changed")),
                versions(send(caching, pull(ROOT))));
        // The server no longer knows the id, so the caching remote first sends the resent message,
        // then the full pull, and the versions still arrive.
        assertEquals(Names.of("ResentMessagesData", "PullVersionsMessageData"), sent);
    }

    @Test
    void cacheIdFilteringRemoteHidesTheCacheIds() throws Exception {
        send(server, commit(ROOT, 0, "root"));
        final List<RemoteResponse> responses = send(
                new CacheIdFilteringRemote(RemoteFactory.createCachingRemote(2, server)), pull(ROOT), pull(ROOT));

        // Exactly one response per message comes back, and the second is an ordinary pull
        // response.
        assertEquals(2, responses.size());
        assertTrue(responses.get(1) instanceof PullVersionsResponseData);
    }

    @Test
    void forwardingRemotePassesMessagesButNotItsShutdown() throws Exception {
        final RemoteConnection queued = RemoteFactory.createQueuedRemote(new PayloadEchoRemote(),
                SchedulerFactory.create());
        final ForwardingRemote forwarding = new ForwardingRemote(queued);
        assertEquals("x", ((DummyResponseData) send(forwarding, dummy("x")).get(0)).payload);

        final Answer shutdown = new Answer();
        forwarding.shutdown(new ShutdownCallback() {
            @Override
            public void onShutdownComplete() {
                shutdown.onSuccess();
            }

            @Override
            public void onFailure(final Throwable t) {
                shutdown.onFailure(t);
            }
        });
        shutdown.responses();
        // The queued remote still answers after the forwarding remote shut down, so that shutdown
        // was not passed on.
        assertEquals("y", ((DummyResponseData) send(queued, dummy("y")).get(0)).payload);
    }

    @Test
    void retryingRemoteSendsMaxRetriesPlusOneTimes() throws Exception {
        final AtomicInteger sends = new AtomicInteger();
        final RemoteConnection failing = (messages, callback) -> callback
                .onFailure(new Exception("attempt " + sends.incrementAndGet()));

        // With 2 retries the remote sends 3 times, and the error carries the last failure, attempt
        // 3.
        assertEquals("Maximum number of retries exceeded. Caused by: [attempt 3, java.lang.Exception: attempt 3]",
                error(new RetryingRemote(failing, 2), dummy("x")));
        assertEquals(3, sends.get());

        final RemoteConnection failingOnce = (messages, callback) -> {
            // The counter stands at 3 from above, so the new remote's first send is call 4 and
            // fails, and its retry, call 5, echoes the payload.
            if (sends.incrementAndGet() == 4) {
                callback.onFailure(new Exception("once"));
            } else {
                new PayloadEchoRemote().send(messages, callback);
            }
        };
        assertEquals("x", ((DummyResponseData) send(new RetryingRemote(failingOnce, 2), dummy("x")).get(0)).payload);
    }

    @Test
    void transformingRemoteTransformsEachResponseWithItsMessage() throws Exception {
        // The function gets each message with its response; here it joins their payloads with an
        // arrow.
        final TransformingRemote transforming = new TransformingRemote(new PayloadEchoRemote(),
                (message, response) -> {
                    final DummyResponseData transformed = new DummyResponseData();
                    transformed.payload = ((DummyMessageData) message).payload + "->"
                            + ((DummyResponseData) response).payload;
                    return transformed;
                });

        final List<String> payloads = new ArrayList<String>();
        for (final RemoteResponse response : send(transforming, dummy("a"), dummy("b"))) {
            payloads.add((String) ((DummyResponseData) response).payload);
        }
        // Order is kept: response i pairs with message i, giving a->a and then b->b.
        assertEquals(Names.of("a->a", "b->b"), payloads);
    }

    /** Refuses messages whose token is not "secret", with the given cause; passes the rest on. */
    RemoteConnection guarded(final RemoteInvalidAuthorizationCause cause) {
        return (messages, callback) -> {
            // Only the first message of a batch is checked and logged, and an absent token is
            // logged as "null".
            final AuthorizedRemoteNetworkMessage message = (AuthorizedRemoteNetworkMessage) messages.get(0);
            sent.add(String.valueOf(message.getToken()));
            if ("secret".equals(message.getToken())) {
                server.send(messages, callback);
                return;
            }
            final UnauthorizedRequestResponseData refused = new UnauthorizedRequestResponseData();
            refused.cause = cause;
            refused.forUri = message.getTarget().getUri();
            refused.token = message.getToken();
            callback.onSuccess(Names.of((RemoteResponse) refused));
        };
    }

    @Test
    void authorizingRemoteRefreshesTokensAndSendsAgain() throws Exception {
        send(server, commit(ROOT, 0, "root"));
        final MemoryTokenStore tokens = new MemoryTokenStore();
        // The cause is a missing matching token, the one case the later test shows the authorizing
        // remote recovering from.
        final AuthorizingRemote authorizing = new AuthorizingRemote(tokens,
                guarded(new NoMatchingTokenFound(Names.of("t1"))));
        // Registers the token the authorizing remote can obtain for the root once a request is
        // refused.
        authorizing.registerQueryResult(ROOT, "secret");

        assertEquals(Names.of(version(ROOT, 0, "root")), versions(send(authorizing, pull(ROOT))));
        // The first send goes without a token and is refused; the registered token is then stored
        // and the pull is sent again with it.
        assertEquals(Names.of("null", "secret"), sent);
        assertEquals("secret", tokens.getToken(ROOT));
        sent.clear();
        send(authorizing, pull(ROOT));
        // The stored token is used from the start, so a single send crosses.
        assertEquals(Names.of("secret"), sent);
    }

    @Test
    void authorizingRemoteDeliversRefusalsItCannotRecover() throws Exception {
        final AuthorizingRemote noTokenKnown = new AuthorizingRemote(new MemoryTokenStore(),
                guarded(new NoMatchingTokenFound(Names.of("t1"))));
        // With no token to obtain, the refusal itself comes back as the response, not as an error.
        assertTrue(send(noTokenKnown, pull(ROOT)).get(0) instanceof UnauthorizedRequestResponseData);

        final MemoryTokenStore tokens = new MemoryTokenStore();
        tokens.registerQueryResult(ROOT, "secret");
        final AuthorizingRemote otherCause = new AuthorizingRemote(tokens,
                guarded(new RemoteInvalidAuthorizationCause("node is locked")));
        assertTrue(send(otherCause, pull(ROOT)).get(0) instanceof UnauthorizedRequestResponseData);
        // Each of the two remotes sent once with no token: the registered token is not used when
        // the cause is not a missing matching token.
        assertEquals(Names.of("null", "null"), sent);

        sent.clear();
        // Refreshing always yields "stale", which the guard also refuses; the remote sends once
        // more with it, then delivers the second refusal, giving the log "null" and then "stale".
        final AuthorizingRemote givesBackTheRefusedToken = new AuthorizingRemote(new MemoryTokenStore() {
            @Override
            public synchronized void refreshToken(final String uri, final String refusedToken) {
                putToken(uri, "stale");
            }
        }, guarded(new NoMatchingTokenFound(Names.of("t1"))));
        assertTrue(send(givesBackTheRefusedToken, pull(ROOT)).get(0) instanceof UnauthorizedRequestResponseData);
        assertEquals(Names.of("null", "stale"), sent);
    }

}
