/*
 * Turns the client gateway's callback-based load, append and commit into blocking calls that wait
 * on a future for at most 10 seconds, and uses them against a remote over an in-memory store. The
 * other test classes reuse these helpers and await. Tests check a full append, commit and reload
 * round trip, loading through the store gateway, that a commit is held back while a load in its
 * context is outstanding, and the error messages for a missing node, a class outside the whitelist
 * and an append to a node not loaded.
 */
package app.client.factory;

import static app.remote.RemoteFactoryTest.ROOT;
import static app.remote.RemoteFactoryTest.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import ajnx.callbacks.AppendCallback;
import ajnx.callbacks.CommitCallback;
import ajnx.callbacks.LoadCallback;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.results.AppendResult;
import ajnx.results.LoadResult;
import ajnx.session.Session;
import app.remote.RemoteFactory;
import app.remote.RemoteFactoryTest;
import app.utils.Names;
import memory.MemoryVersionStore;
import nx.auth.v01.Token;
import nx.remote.RemoteConnection;
import one.core.nodes.OneToken;
import one.core.nodes.OneValue;

public class ClientFactoryTest {

    final MemoryVersionStore store = new MemoryVersionStore();

    final RemoteConnection server = RemoteFactory.createRemote(store);

    /**
     * Waits up to 10 seconds; a failure delivered to the future is rethrown as its own cause so
     * callers see the original exception type, while a timeout surfaces as TimeoutException.
     */
    public static <T> T await(final CompletableFuture<T> future) throws Exception {
        try {
            return future.get(10, TimeUnit.SECONDS);
        } catch (final ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    /**
     * Loads with no secret.
     */
    public static ValueInfo load(final Gateway gateway, final Object node, final ValueInfo context) throws Exception {
        return load(gateway, node, context, null);
    }

    /**
     * Returns the value info handed to the callback; loading into an existing context returns that
     * same context, as the authorizing tests assert.
     */
    public static ValueInfo load(final Gateway gateway, final Object node, final ValueInfo context,
            final String secret) throws Exception {
        final CompletableFuture<ValueInfo> loaded = new CompletableFuture<ValueInfo>();
        gateway.load(node).withSecret(secret).in(context).and(new LoadCallback() {
            @Override
            public void onSuccess(final LoadResult<Object> result) {
                loaded.complete(result.valueInfo());
            }

            @Override
            public void onFailure(final Throwable error) {
                loaded.completeExceptionally(error);
            }
        });
        return await(loaded);
    }

    /**
     * Returns the id of the appended node's reference, for example ROOT + "/greeting" for a value
     * created with the name "greeting".
     */
    public static String append(final Gateway gateway, final Object value, final Object node, final ValueInfo context)
            throws Exception {
        final CompletableFuture<String> appended = new CompletableFuture<String>();
        gateway.append(value).to(node).in(context).and(new AppendCallback<Object>() {
            @Override
            public void onSuccess(final AppendResult<Object> result) {
                appended.complete(result.reference().getId());
            }

            @Override
            public void onFailure(final Throwable error) {
                appended.completeExceptionally(error);
            }
        });
        return await(appended);
    }

    /**
     * Returns only once the commit callback reports success; a failure is rethrown through await.
     */
    public static void commit(final Gateway gateway, final ValueInfo context) throws Exception {
        final CompletableFuture<Void> committed = new CompletableFuture<Void>();
        gateway.commit(context).and(new CommitCallback() {
            @Override
            public void onSuccess() {
                committed.complete(null);
            }

            @Override
            public void onFailure(final Throwable error) {
                committed.completeExceptionally(error);
            }
        });
        await(committed);
    }

    /**
     * Returns the message of the exception the action throws; the AssertionError for an action
     * that succeeds is not an Exception, so it escapes the catch and fails the test.
     */
    static String error(final Executable action) {
        try {
            action.run();
        } catch (final Exception e) {
            return e.getMessage();
        }
        throw new AssertionError("expected an error");
    }

    interface Executable {
        void run() throws Exception;
    }

    @Test
    void aSessionAppendsCommitsAndLoadsBackFromTheServer() throws Exception {
        send(server, RemoteFactoryTest.commit(ROOT, 0, "root"));
        // Session built over the server with the given key; its environment is the gateway used
        // below.
        final Session session = ClientSetup.createConfig(server, "key");
        final Gateway gateway = session.getEnvironment();
        final ValueInfo context = load(gateway, ROOT, session.getContext());

        final String greeting = append(gateway, gateway.value("hello").createValue("greeting"), ROOT, context);
        // A read token is appended beside the value in the same context, and both reach the server
        // in one commit.
        final String reader = append(gateway, gateway.value("reader").createReadToken(), ROOT, context);
        commit(gateway, context);

        // Reloading into a new context shows what the server now holds.
        final ValueInfo fresh = load(gateway, gateway.reference(ROOT), gateway.begin());
        // Children come back in append order, named after the names given to the values.
        assertEquals(Names.of(ROOT + "/greeting", ROOT + "/reader"), gateway.nodeOf(ROOT).children().resolve(fresh));
        assertEquals(Names.of(greeting, reader), gateway.nodeOf(ROOT).children().resolve(fresh));
        assertEquals("hello", ((OneValue<?>) gateway.get(greeting).in(fresh)).getValue());
        final Token token = ((OneToken) gateway.get(reader).in(fresh)).getToken();
        assertEquals(Token.Authorization.READONLY, token.getAuthorization());
        assertEquals("root", gateway.get(ROOT).in(fresh));
    }

    @Test
    void clientFactoryLoadsThroughTheStoreGateway() throws Exception {
        send(server, RemoteFactoryTest.commit(ROOT, 0, "root"));
        final Gateway gateway = ClientFactory.create(server).getStore();
        assertEquals("root", gateway.get(ROOT).in(load(gateway, ROOT, gateway.begin())));
    }

    @Test
    void aCommitWaitsUntilNoLoadOfItsContextIsOut() throws Exception {
        send(server, RemoteFactoryTest.commit(ROOT, 0, "root"));
        final List<String> arrived = new CopyOnWriteArrayList<String>();
        final List<Runnable> held = new CopyOnWriteArrayList<Runnable>();
        // Proxy connection recording each message's class name; the second message to arrive is
        // held instead of forwarded.
        final Gateway gateway = ClientSetup.defaultSession((RemoteConnection) (messages, callback) -> {
            arrived.add(messages.get(0).getClass().getSimpleName());
            if (arrived.size() == 2) {
                held.add(() -> server.send(messages, callback));
            } else {
                server.send(messages, callback);
            }
        });
        // The first load is forwarded; the append sends nothing, so the next message is the second
        // load.
        final ValueInfo context = load(gateway, ROOT, gateway.begin());
        append(gateway, "v", ROOT, context);
        // The second load runs on another thread because its request is held and the call would
        // block.
        final CompletableFuture<ValueInfo> loading = CompletableFuture.supplyAsync(() -> {
            try {
                return load(gateway, ROOT, context);
            } catch (final Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Waits until the second load's request is held, so that load is known to be outstanding.
        while (held.isEmpty()) {
            Thread.sleep(5);
        }
        // The commit runs on another thread since it must wait for the outstanding load.
        final CompletableFuture<Void> committed = CompletableFuture.runAsync(() -> {
            try {
                commit(gateway, context);
            } catch (final Exception e) {
                throw new RuntimeException(e);
            }
        });
        Thread.sleep(100);
        // After 100 ms no commit message has arrived, only the two resolves.
        assertEquals(Names.of("ResolveMessageData", "ResolveMessageData"), arrived);
        // Releasing the held request lets the load finish, after which the commit is sent.
        held.get(0).run();
        loading.get(10, TimeUnit.SECONDS);
        committed.get(10, TimeUnit.SECONDS);
        assertEquals(Names.of("ResolveMessageData", "ResolveMessageData", "CommitMessageData"), arrived);
    }

    /**
     * Serializable but not on the connection's whitelist, so committing it fails.
     */
    static class NotListed implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
    }

    @Test
    void missingNodesAndValuesOutsideTheWhitelistFail() throws Exception {
        send(server, RemoteFactoryTest.commit(ROOT, 0, "root"));
        final Gateway gateway = ClientSetup.defaultSession(server);
        assertEquals("Node [" + ROOT + "/none] does not exist.",
                error(() -> load(gateway, ROOT + "/none", gateway.begin())));

        final ValueInfo context = load(gateway, ROOT, gateway.begin());
        // The append itself succeeds; the refusal comes only at commit.
        append(gateway, new NotListed(), ROOT, context);
        assertTrue(error(() -> commit(gateway, context)).startsWith(
                "Objects of class [" + NotListed.class.getName() + "] may not travel over this connection."));
        // Appending to a node not loaded in the context fails with its own message.
        assertEquals("Cannot append to [" + ROOT + "/none], which is not loaded in the context.",
                error(() -> append(gateway, "x", ROOT + "/none", context)));
    }

}
