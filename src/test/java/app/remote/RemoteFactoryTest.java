/*
 * Exercises the connections that RemoteFactory builds over an in-memory version store. These are
 * the plain store-backed remote, the splitting remote that routes messages by a predicate, the
 * queued and authorized remotes that send one call at a time and refuse after close, the caching
 * remote that replays messages by cache id, and the size-limited tree schedulers. Static helpers
 * build commit, dummy and post messages and turn the callback API into blocking calls through
 * Answer; other test classes import them. Under JUnit's default per-method lifecycle each test
 * gets a fresh instance, so each one starts from an empty store.
 */
package app.remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import ajnx.callbacks.ResponseCallback;
import ajnx.executor.SchedulerFactory;
import app.utils.Names;
import app.versions.sync.ResolveListener;
import app.versions.sync.VersionListener;
import de.mxro.server.CompletionCallback;
import memory.MemoryVersionStore;
import nx.core.Addressable;
import nx.core.decorators.v01.AddressableValue;
import nx.core.domain.Tree;
import nx.core.nodes.v01.Reference;
import nx.remote.ClosableRemoteConnection;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.ResponseFactory.CommitResponse;
import nx.remote.messages.ResponseFactory.Outcome;
import nx.remote.messages.cache.v01.CacheIdResponseData;
import nx.remote.messages.cache.v01.MessagesUnknownData;
import nx.remote.messages.cache.v01.ResentMessagesData;
import nx.remote.messages.cache.v01.ResponsesChangedData;
import nx.remote.messages.cache.v01.ResponsesUnchangedData;
import nx.remote.messages.v01.ClearVersionsMessageData;
import nx.remote.messages.v01.ClearVersionsResponseData;
import nx.remote.messages.v01.CommitMessageData;
import nx.remote.messages.v01.DummyMessageData;
import nx.remote.messages.v01.DummyResponseData;
import nx.remote.messages.v01.PostMessage;
import nx.remote.messages.v01.PostResponseData;
import nx.remote.messages.v01.PullVersionsMessageData;
import nx.remote.messages.v01.ResolveMessageData;
import nx.remote.messages.v01.ResolveResponseData;
import nx.remote.messages.v02.PullVersionsResponseData;
import nx.rpcclienturlconnection.internal.Answer;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class RemoteFactoryTest {

    /**
     * Root node URI shared with the tests that import it statically; children are formed by
     * appending "/name", which under strips off again.
     */
    public static final String ROOT = "http://t.example/r";

    final MemoryVersionStore store = new MemoryVersionStore();

    /**
     * Tests compare results against fresh instances built here, so they rely on value equality
     * between versions with equal arguments.
     */
    public static ChainedVersionData version(final String uri, final int index, final Serializable value) {
        return new ChainedVersionData(uri, index, value);
    }

    /** A commit of the version under the node's parent (its URI up to the last slash). */
    public static CommitMessageData commit(final String uri, final int index, final Serializable value) {
        // For a child such as ROOT + "/a", under gives ROOT itself, so the parent's URI depends
        // only on the string.
        return new CommitMessageData(version(uri, index, value), under(uri), null);
    }

    public static RelativeVersionData under(final String uri) {
        // lastIndexOf returns -1 for a URI without a slash, and substring then throws
        // StringIndexOutOfBoundsException, so callers always pass slashed URIs.
        return new RelativeVersionData(new AddressableValue(uri.substring(0, uri.lastIndexOf('/')), null), 0);
    }

    /**
     * The store-backed remote echoes this payload back, and Recording prefixes it with its own
     * name.
     */
    public static DummyMessageData dummy(final String payload) {
        final DummyMessageData message = new DummyMessageData();
        message.payload = payload;
        return message;
    }

    /**
     * Blocks for up to Answer's ten-second limit; the list holds one response per message in
     * message order, and a failed send surfaces as an ExecutionException.
     */
    public static List<RemoteResponse> send(final RemoteConnection remote, final RemoteMessage... messages)
            throws Exception {
        final Answer answer = new Answer();
        remote.send(Names.of(messages), answer);
        return answer.responses();
    }

    /**
     * Casts every response to CommitResponse, so it is applied only to lists or sublists that
     * answer commits; any other response type throws ClassCastException.
     */
    static List<Outcome> outcomes(final List<RemoteResponse> responses) {
        final List<Outcome> outcomes = new ArrayList<Outcome>();
        for (final RemoteResponse response : responses) {
            outcomes.add(((CommitResponse) response).outcome);
        }
        return outcomes;
    }

    /**
     * Waits for the close completion and discards its null result, so a failing close is rethrown
     * to the test.
     */
    static void close(final ClosableRemoteConnection remote) throws Exception {
        final Answer closed = new Answer();
        remote.close(closed);
        closed.responses();
    }

    @Test
    void createRemoteAnswersEachMessageTypeFromTheStore() throws Exception {
        final RemoteConnection remote = RemoteFactory.createRemote(store);
        // Response i answers message i, so the dummy comes back first and the two commits follow.
        final List<RemoteResponse> first = send(remote, dummy("hi"), commit(ROOT, 0, "root"),
                commit(ROOT + "/a", 0, "a"));
        assertEquals("hi", ((DummyResponseData) first.get(0)).payload);
        assertEquals(Names.of(Outcome.COMMITTED, Outcome.COMMITTED), outcomes(first.subList(1, 3)));

        final AddressableValue root = new AddressableValue(ROOT, null);
        // Trace: resolve sees root "root" with child "a"; a pull with no known version returns
        // version 0; the post adds version 1; a pull from 0 returns only version 1; the clear
        // removes one version; the same pull then finds nothing newer and lists ROOT as unchanged;
        // resolving a missing node gives undefined.
        final List<RemoteResponse> second = send(remote,
                new ResolveMessageData(new Reference<Addressable>(ROOT), null),
                new PullVersionsMessageData(root, null, null),
                new PostMessage(version(ROOT, 1, "posted"), under(ROOT), null),
                new PullVersionsMessageData(root, version(ROOT, 0, "root").reference(), null),
                new ClearVersionsMessageData(root, 1, null),
                new PullVersionsMessageData(root, version(ROOT, 0, "root").reference(), null),
                new ResolveMessageData(new Reference<Addressable>(ROOT + "/none"), null));

        final ResolveResponseData<?> resolved = (ResolveResponseData<?>) second.get(0);
        assertEquals("root", resolved.versions.value().version().getValue());
        assertEquals("a", resolved.versions.children().get(0).value().version().getValue());
        assertEquals(Names.of(version(ROOT, 0, "root")), ((PullVersionsResponseData) second.get(1)).newVersions);
        assertEquals(PostResponseData.ResponseType.SUCCESS, ((PostResponseData) second.get(2)).type);
        assertEquals(Names.of(version(ROOT, 1, "posted")), ((PullVersionsResponseData) second.get(3)).newVersions);
        assertEquals(1, ((ClearVersionsResponseData) second.get(4)).noOfRemovedVersions);
        assertEquals(Names.of(ROOT), ((PullVersionsResponseData) second.get(5)).unchangedNodeIds);
        assertTrue(((ResolveResponseData<?>) second.get(6)).isUndefined);
    }

    @Test
    void commitsAreValidatedTogetherAndAnsweredInPlace() throws Exception {
        final RemoteConnection remote = RemoteFactory.createRemote(store);
        send(remote, commit(ROOT, 0, "root"));

        // Root already holds version 0 "root", so a different value at index 0 conflicts; b before
        // it is still committed, while c after it is reported as not executed.
        assertEquals(Names.of(Outcome.COMMITTED, Outcome.CONFLICT, Outcome.NOT_EXECUTED),
                outcomes(send(remote, commit(ROOT + "/b", 0, "b"), commit(ROOT, 0, "other"),
                        commit(ROOT + "/c", 0, "c"))));
        // Index 3 on a node with no versions is invalid, and the commit after it is not executed.
        assertEquals(Names.of(Outcome.INVALID, Outcome.NOT_EXECUTED),
                outcomes(send(remote, commit(ROOT + "/d", 3, "d"), commit(ROOT + "/e", 0, "e"))));
        // Recommitting a version identical to the stored one is reported as DONE rather than as a
        // conflict.
        assertEquals(Names.of(Outcome.DONE), outcomes(send(remote, commit(ROOT, 0, "root"))));
        // Confirms that the commit reported as NOT_EXECUTED above left nothing in the store.
        assertTrue(((ResolveResponseData<?>) send(remote,
                new ResolveMessageData(new Reference<Addressable>(ROOT + "/c"), null)).get(0)).isUndefined);
    }

    @Test
    void aFailedCommitDoesNotStopTheOnesAfterIt() throws Exception {
        // Store double: storeVersion fails only for URIs ending in "broken", and resolve always
        // fails.
        final MemoryVersionStore failing = new MemoryVersionStore() {
            @Override
            public synchronized void storeVersion(final ChainedVersionData old, final RelativeVersionData newVersion,
                    final VersionListener callback) {
                if (old.getUri().endsWith("broken")) {
                    callback.onError(new Exception("disk full"));
                } else {
                    super.storeVersion(old, newVersion, callback);
                }
            }

            @Override
            public synchronized <GPType extends Addressable> void resolve(final Reference<GPType> from,
                    final ResolveListener<Addressable> to) {
                to.onError(new Exception("disk gone"));
            }
        };
        final List<RemoteResponse> responses = send(RemoteFactory.createRemote(failing),
                commit("http://t.example/broken", 0, "x"), commit(ROOT, 0, "root"));

        // The store's error is reported per message as FAILED with its exception attached, and the
        // next commit in the same batch still succeeds.
        assertEquals(Names.of(Outcome.FAILED, Outcome.COMMITTED), outcomes(responses));
        assertEquals("disk full", ((CommitResponse) responses.get(0)).error.getMessage());
        // A post reaches the store's resolve, and that error fails the whole send instead of
        // yielding a response.
        assertEquals("disk gone", error(RemoteFactory.createRemote(failing),
                new PostMessage(version(ROOT, 1, "posted"), under(ROOT), null)));
    }

    /** Answers each dummy message with its name and the payload; records its close, which fails if asked. */
    static class Recording implements ClosableRemoteConnection {
        final String name;
        final List<String> closed;
        final boolean failClose;

        Recording(final String name, final List<String> closed, final boolean failClose) {
            this.name = name;
            this.closed = closed;
            this.failClose = failClose;
        }

        @Override
        public void send(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
            final List<RemoteResponse> responses = new ArrayList<RemoteResponse>();
            for (final RemoteMessage message : messages) {
                final DummyResponseData response = new DummyResponseData();
                response.payload = name + ":" + ((DummyMessageData) message).payload;
                responses.add(response);
            }
            callback.onSuccess(responses);
        }

        @Override
        public void close(final CompletionCallback completion) {
            // Records the name before reporting, so the shared list shows the order of closes and
            // includes a close that fails.
            closed.add(name);
            if (failClose) {
                completion.onFailure(new Exception(name + " cannot close"));
            } else {
                completion.onSuccess();
            }
        }
    }

    @Test
    void splittingRemoteAnswersInMessageOrderAndClosesFirstThenSecond() throws Exception {
        final List<String> closed = new ArrayList<String>();
        // The predicate sends payloads starting with "2" to the second connection and all others
        // to the first.
        final ClosableRemoteConnection splitting = (ClosableRemoteConnection) RemoteFactory.createSplittingRemote(
                new Recording("first", closed, false), new Recording("second", closed, false),
                m -> ((String) ((DummyMessageData) m).payload).startsWith("2"));

        final List<String> payloads = new ArrayList<String>();
        for (final RemoteResponse response : send(splitting, dummy("1a"), dummy("2b"), dummy("1c"))) {
            payloads.add((String) ((DummyResponseData) response).payload);
        }
        // The two connections' answers are merged back into the original message order: 1a and 1c
        // from first, 2b from second.
        assertEquals(Names.of("first:1a", "second:2b", "first:1c"), payloads);
        close(splitting);
        assertEquals(Names.of("first", "second"), closed);

        // When the first close fails, the failure reaches the caller and the second connection is
        // never closed.
        closed.clear();
        final Answer failed = new Answer();
        ((ClosableRemoteConnection) RemoteFactory.createSplittingRemote(new Recording("first", closed, true),
                new Recording("second", closed, false), m -> true)).close(failed);
        assertEquals("first cannot close", failed.error());
        assertEquals(Names.of("first"), closed);
    }

    /**
     * Counterpart of send for a call expected to fail; Answer.error throws AssertionError if the
     * send succeeds instead.
     */
    public static String error(final RemoteConnection remote, final RemoteMessage... messages) throws Exception {
        final Answer answer = new Answer();
        remote.send(Names.of(messages), answer);
        return answer.error();
    }

    @Test
    void queuedRemoteDispatchesOneAtATimeAndRefusesAfterClose() throws Exception {
        final AtomicInteger inFlight = new AtomicInteger();
        final AtomicInteger most = new AtomicInteger();
        // Slow double: each call answers on a new thread after 20 ms, counting overlapping calls
        // in inFlight.
        final RemoteConnection slow = (messages, callback) -> new Thread(() -> {
            // Keeps the largest number of calls seen in flight at once.
            most.accumulateAndGet(inFlight.incrementAndGet(), Math::max);
            try {
                Thread.sleep(20);
            } catch (final InterruptedException e) {
                callback.onFailure(e);
            }
            inFlight.decrementAndGet();
            callback.onSuccess(new ArrayList<RemoteResponse>());
        }).start();
        final ClosableRemoteConnection queued = (ClosableRemoteConnection) RemoteFactory.createQueuedRemote(slow,
                SchedulerFactory.create());

        final List<Answer> answers = new ArrayList<Answer>();
        // Four sends are issued without waiting, and a fifth follows below; if the queue let calls
        // overlap, most would exceed 1.
        for (int i = 0; i < 4; i++) {
            final Answer answer = new Answer();
            queued.send(Names.of(dummy("x")), answer);
            answers.add(answer);
        }
        final Thread caller = Thread.currentThread();
        final List<Thread> deliveredOn = new ArrayList<Thread>();
        // Records the thread on which the last answer is delivered.
        final Answer last = new Answer() {
            @Override
            public void onSuccess(final List<RemoteResponse> responses) {
                deliveredOn.add(Thread.currentThread());
                super.onSuccess(responses);
            }
        };
        queued.send(Names.of(dummy("y")), last);
        for (final Answer answer : answers) {
            answer.responses();
        }
        last.responses();
        assertEquals(1, most.get());
        // Delivery happens off the test thread, so send returns before the answer arrives.
        assertNotEquals(caller, deliveredOn.get(0));

        close(queued);
        // After close, a send is refused with this message instead of reaching the wrapped remote.
        assertEquals("Please try again later.", error(queued, dummy("z")));
    }

    @Test
    void authorizedRemoteQueuesThePipeline() throws Exception {
        // The authorized remote wraps the store pipeline in the same queue, so it commits normally
        // and refuses after close with the same message.
        final ClosableRemoteConnection remote = (ClosableRemoteConnection) RemoteFactory.createAuthorizedRemote(store,
                SchedulerFactory.create());
        assertEquals(Names.of(Outcome.COMMITTED), outcomes(send(remote, commit(ROOT, 0, "root"))));
        close(remote);
        assertEquals("Please try again later.", error(remote, commit(ROOT + "/a", 0, "a")));
    }

    @Test
    void cachingRemoteAnswersResendsUnchangedChangedOrUnknown() throws Exception {
        final RemoteConnection server = RemoteFactory.createRemote(store);
        // Seeds the server directly, bypassing the cache, so the caching remote's first pull sees
        // both nodes.
        send(server, commit(ROOT, 0, "root"), commit(ROOT + "/a", 0, "a"));
        final RemoteConnection caching = RemoteFactory.createCachingRemote(2, server);
        final PullVersionsMessageData pull = new PullVersionsMessageData(new AddressableValue(ROOT, null), null, null);

        // A cached message is answered with its own response followed by a CacheIdResponseData
        // carrying the id to resend.
        final List<RemoteResponse> first = send(caching, pull);
        assertEquals(2, first.size());
        final String id = ((CacheIdResponseData) first.get(1)).getCacheId();
        // Resending by id when the server state has not changed yields only an unchanged marker.
        assertTrue(send(caching, new ResentMessagesData(id)).get(0) instanceof ResponsesUnchangedData);

        // Changes root on the server behind the cache; the resend reruns the pull with no known
        // version, so it returns versions 0 and 1.
        send(server, commit(ROOT, 1, "changed"));
        final ResponsesChangedData changed = (ResponsesChangedData) send(caching, new ResentMessagesData(id)).get(0);
        assertEquals(Names.of(version(ROOT, 0, "root"), version(ROOT, 1, "changed")),
                ((PullVersionsResponseData) changed.getResponses().get(0)).newVersions);
        // The changed answer updates the cached responses, so an immediate resend is unchanged
        // again.
        assertTrue(send(caching, new ResentMessagesData(id)).get(0) instanceof ResponsesUnchangedData);

        send(caching, pull);
        send(caching, pull);
        // After two further pulls the first id is no longer known to the cache.
        assertTrue(send(caching, new ResentMessagesData(id)).get(0) instanceof MessagesUnknownData);
        // Commits pass through the caching remote to the server.
        assertEquals(Names.of(Outcome.COMMITTED), outcomes(send(caching, commit(ROOT + "/b", 0, "b"))));
    }

    @Test
    void schedulersCutTheTreeAtTheSizeLimit() throws Exception {
        send(RemoteFactory.createRemote(store), commit(ROOT, 0, "root"), commit(ROOT + "/a", 0, "aaaa"),
                commit(ROOT + "/b", 0, "bbbb"));
        final Addressable root = new AddressableValue(ROOT, "root");

        // The default scheduler keeps both children of root.
        assertEquals(Names.of(ROOT + "/a", ROOT + "/b"),
                addresses(RemoteFactory.createDefaultScheduler().createTree(root, store)));
        // root (23) and both slot names (40) leave room for a (25) under 100, not for b as well
        assertEquals(Names.of(ROOT + "/a"), addresses(RemoteFactory.createScheduler(100).createTree(root, store)));

        // Builds a chain of seven nodes below q, each one "/c" deeper than the last.
        String uri = "http://t.example/q";
        send(RemoteFactory.createRemote(store), commit(uri, 0, "q"));
        for (int i = 0; i < 7; i++) {
            uri += "/c";
            send(RemoteFactory.createRemote(store), commit(uri, 0, "c"));
        }
        // the sizes used above a node count at every depth: 3 of the 7 nodes below the root fit in 200
        Tree<Addressable> chain = RemoteFactory.createScheduler(200).createTree(new AddressableValue("http://t.example/q", "q"), store);
        int depth = 0;
        // Counts levels by following the first child until a leaf, giving the depth the size limit
        // allowed.
        for (; !chain.children().isEmpty(); depth++) {
            chain = chain.children().get(0);
        }
        assertEquals(3, depth);
    }

    /**
     * Lists only the direct children's URIs, in tree order.
     */
    static List<String> addresses(final Tree<Addressable> tree) {
        final List<String> addresses = new ArrayList<String>();
        for (final Tree<Addressable> child : tree.children()) {
            addresses.add(child.value().getUri());
        }
        return addresses;
    }

}
