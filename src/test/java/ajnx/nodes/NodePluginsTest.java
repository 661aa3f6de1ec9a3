/*
 * Tests the node plug-ins built for a host Context over a Session that wraps an in-memory server.
 * The constructor commits root and child a. The method stored reads a node back through a separate
 * gateway to confirm what reached the server. The method outcome turns the five Callback branches
 * into a value or a label, so results compare uniformly. Several tests wrap the server connection
 * to rewrite, hold or authorize messages, which simulates races, delayed commits and refusals.
 */
package ajnx.nodes;

import static app.client.factory.ClientFactoryTest.append;
import static app.client.factory.ClientFactoryTest.await;
import static app.client.factory.ClientFactoryTest.commit;
import static app.client.factory.ClientFactoryTest.load;
import static app.remote.RemoteFactoryTest.ROOT;
import static app.remote.RemoteFactoryTest.commit;
import static app.remote.RemoteFactoryTest.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import ajnx.context.Context;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import app.auth.AuthorizingRemote;
import app.auth.Authorizer;
import app.auth2.MessageAuthorizer;
import app.client.factory.ClientFactory;
import app.client.factory.ClientSetup;
import app.remote.RemoteFactory;
import app.utils.Names;
import io.nextweb.Node;
import io.nextweb.Session;
import io.nextweb.common.Interval;
import io.nextweb.common.MonitorContext;
import io.nextweb.fn.AsyncResult;
import io.nextweb.fn.ExceptionResult;
import io.nextweb.fn.Success;
import io.nextweb.operations.callbacks.Callback;
import io.nextweb.operations.exceptions.ImpossibleResult;
import io.nextweb.operations.exceptions.UnauthorizedResult;
import io.nextweb.operations.exceptions.UndefinedResult;
import memory.MemoryVersionStore;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.remote.RemoteConnection;
import nx.remote.RemoteService;
import nx.remote.messages.v01.CommitMessageData;
import nx.remote.messages.v01.ResolveMessageData;
import nx.auth.Tokens;
import nx.auth.v01.Token;
import one.core.nodes.OneValue;
import one.engine.nx.nodes.v01.OneTokenData;
import one.engine.nx.nodes.v01.ReferenceData;

/**
 * The node plug-ins, made by their factories for a host node of a session over a server pipeline.
 */
public class NodePluginsTest {

    final RemoteService server = RemoteFactory.createRemote(new MemoryVersionStore());

    final Session session = new Session(ClientSetup.defaultSession(server));

    /**
     * The host context addresses ROOT with a null fourth argument. The authorization tests pass
     * other values there to be refused or let through.
     */
    final Context host = new Context(session, session.getExceptionManager(), ROOT, null);

    NodePluginsTest() throws Exception {
        send(server, commit(ROOT, 0, "root"), commit(ROOT + "/a", 0, "A"));
    }

    /** The value of the node on the server, as a new context loads it. */
    Object stored(final String uri) throws Exception {
        // A new gateway and a newly loaded context are used each time, so the value comes from the
        // server rather than from the session under test.
        final Gateway gateway = ClientSetup.defaultSession(server);
        final Object value = gateway.get(uri).in(load(gateway, uri, gateway.begin()));
        // A OneValue is unwrapped to its plain value. Anything else is returned as it is.
        return value instanceof OneValue ? ((OneValue<?>) value).getValue() : value;
    }

    /** What a result tells its callback: the value, or the kind of outcome. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    static Object outcome(final AsyncResult result) throws Exception {
        final CompletableFuture<Object> told = new CompletableFuture<Object>();
        result.get(new Callback<Object>() {
            public void onSuccess(final Object value) {
                // Nodes are reported by their address, so tests compare plain strings.
                told.complete(value instanceof Node ? ((Node) value).getUri() : value);
            }

            public void onFailure(final ExceptionResult r) {
                told.completeExceptionally(r.exception());
            }

            public void onImpossible(final ImpossibleResult r) {
                told.complete("impossible");
            }

            public void onUnauthorized(final UnauthorizedResult r) {
                told.complete("unauthorized");
            }

            public void onUndefined(final UndefinedResult r) {
                told.complete("undefined");
            }
        });
        return await(told);
    }

    @Test
    void setValueAndSetValueSafeStoreTheValueOnTheServer() throws Exception {
        final NodeValueSetter setter = NodePluginFactory.INSTANCE.newPlugin(host);
        // setValueSafe completes only once its value is stored, so stored sees it without a
        // session commit.
        assertEquals(ROOT, setter.setValueSafe("safe").get().getUri());
        assertEquals("safe", stored(ROOT));

        // setValue alone is not enough. The session commit on the next line is what makes the new
        // value visible to stored.
        setter.setValue("plain").get();
        session.commit().get();
        assertEquals("plain", stored(ROOT));
    }

    @Test
    void shieldIsAQueryOfTheSessionUntilFetched() throws Exception {
        final NodePlugin plugin = new NodePlugin();
        plugin.injectObject(host);
        final Object query = plugin.shield();
        // shield registers its query with the session. Fetching the query's result removes it
        // again.
        assertEquals(Names.of(query), session.getQueries().all());
        assertEquals(ROOT, outcome((AsyncResult<?>) query));
        assertTrue(session.getQueries().all().isEmpty());
    }

    @Test
    void monitorReportsChangesUntilStopped() throws Exception {
        final MonitorPlugin plugin = new MonitorPlugin();
        plugin.injectObject(host);
        final List<MonitorContext> changes = new CopyOnWriteArrayList<MonitorContext>();
        // Depth 1 with the fast interval means a commit to child a is reported as a change of
        // ROOT.
        final io.nextweb.common.Monitor monitor = plugin.monitor().setInterval(Interval.FAST).setDepth(1)
                .addListener(changes::add).get();
        send(server, commit(ROOT + "/a", 1, "A1"));
        // Polls until the first change arrives, because the monitor reports on its own schedule.
        while (changes.isEmpty()) {
            Thread.sleep(10);
        }
        assertEquals(ROOT, changes.get(0).node().getUri());
        assertEquals(Success.INSTANCE, monitor.stop().get());
        // This commit happens after stop. The wait that follows gives the monitor time to report
        // it if it were still running, and the list stays at one change.
        send(server, commit(ROOT + "/a", 2, "A2"));
        Thread.sleep(300);
        assertEquals(1, changes.size());
    }

    @Test
    void valueSetPluginSelectsAppendsAndFollowsReferences() throws Exception {
        final Gateway gateway = ClientSetup.defaultSession(server);
        final ValueInfo context = load(gateway, ROOT, gateway.begin());
        // The separate gateway appends a reference to a under ROOT and commits it. The plug-in's
        // lists and links below then find a.
        append(gateway, new ReferenceData(ROOT + "/a"), ROOT, context);
        commit(gateway, context);
        final ValueSetPlugin plugin = ValueSetPluginFactory.INSTANCE.createPlugin(host);

        // select creates b with value B because no b exists yet. The session commit that follows
        // makes it reach the server.
        assertEquals(ROOT + "/b", plugin.select("b", "B").get().getUri());
        session.commit().get();
        assertEquals("B", stored(ROOT + "/b"));
        send(server, commit(ROOT + "/c", 0, "C"));
        // Selecting c/y under an existing c creates the nested node y.
        assertEquals(ROOT + "/c/y", plugin.select("c/y", "CY").get().getUri());
        session.commit().get();
        assertEquals("CY", stored(ROOT + "/c/y"));
        // Selecting a, which exists, returns its address.
        assertEquals(ROOT + "/a", plugin.select("a", "ignored").get().getUri());
        // The path, both lists and linkTo all resolve to a through the reference appended above.
        assertEquals(ROOT + "/a", plugin.path("./a").get().getUri());
        assertEquals(ROOT + "/a", plugin.nodeList().get().get(0).getUri());
        assertEquals(ROOT + "/a", plugin.linkList().get().get(0).getUri());
        assertEquals(ROOT + "/a", plugin.linkTo(session.node(ROOT + "/a")).get().getUri());
        assertEquals(1, plugin.linksTo(session.node(ROOT + "/a")).get().size());
        // ROOT holds no reference to b, so linkTo reports undefined.
        assertEquals("undefined", outcome(plugin.linkTo(session.node(ROOT + "/b"))));
    }

    @Test
    void aSelectFindingItsAddressDefinedWhenAppendingGivesTheNodeThere() throws Exception {
        send(server, commit(ROOT + "/c", 0, "C"));
        final AtomicBoolean stale = new AtomicBoolean(true);
        // The first batch that mentions c and arrives while stale is set is swapped for a resolve
        // of a missing node. The select's first lookup therefore finds nothing, but c already
        // exists when the select appends.
        final Session racing = new Session(ClientSetup.defaultSession((RemoteConnection) (messages, callback) -> server
                .send(messages.get(0).toString().contains(ROOT + "/c") && stale.getAndSet(false)
                        ? Names.of(new ResolveMessageData(new Reference<Addressable>(ROOT + "/none"), null))
                        : messages, callback)));
        final Context root = new Context(racing, racing.getExceptionManager(), ROOT, null);
        final Node selected = ValueSetPluginFactory.INSTANCE.createPlugin(root).select("c", "X").get();
        // The select yields the existing c with its value C. The false flag confirms the swap took
        // place.
        assertEquals(List.of(ROOT + "/c", "C", false), List.of(selected.getUri(), selected.value(), stale.get()));
    }

    @Test
    void aSelectedNodeIsSeenByLaterReadsBeforeItsCommitLands() throws Exception {
        final CompletableFuture<Runnable> held = new CompletableFuture<Runnable>();
        // The first commit batch is held back until the test runs it, so the select's commit has
        // not reached the server during the reads that follow.
        final Session holding = new Session(ClientSetup.defaultSession((RemoteConnection) (messages, callback) -> {
            if (messages.get(0) instanceof CommitMessageData && !held.isDone()) {
                held.complete(() -> server.send(messages, callback));
            } else {
                server.send(messages, callback);
            }
        }));
        final Context root = new Context(holding, holding.getExceptionManager(), ROOT, null);
        final ValueSetPlugin plugin = ValueSetPluginFactory.INSTANCE.createPlugin(root);
        assertEquals(ROOT + "/s", plugin.select("s", "first").get().getUri());
        // exists already sees s while its commit is still held.
        assertTrue(NodeSelectPluginFactory.INSTANCE.createPlugin(root).exists("s").get());
        // The second select returns the same node instead of creating another one.
        assertEquals(ROOT + "/s", plugin.select("s", "second").get().getUri());
        await(held).run();
        // Once the held commit is released, the server keeps the first value.
        assertEquals("first", stored(ROOT + "/s"));
    }

    @Test
    void nodeSelectPluginAnswersTrueOrFalse() throws Exception {
        final NodeSelectPlugin plugin = NodeSelectPluginFactory.INSTANCE.createPlugin(host);
        final ValueSetPlugin values = ValueSetPluginFactory.INSTANCE.createPlugin(host);
        // exists answers true for a and false for a missing name. It does not report the missing
        // one as undefined.
        assertEquals(List.of(true, false), List.of(plugin.exists("a").get(), plugin.exists("none").get()));
        assertTrue(plugin.isType(session.node(ROOT + "/a"), String.class).get());
        assertFalse(plugin.isType(session.node(ROOT + "/none"), String.class).get());
        // isType needs both a defined node and a value of the asked type. Only a as String passes.
        assertEquals(List.of(true, false, false), List.of(plugin.isType("a", String.class).get(),
                plugin.isType("a", Integer.class).get(), plugin.isType("none", String.class).get()));
        // No reference is appended to ROOT in this test, so nodeList is empty and notEmpty answers
        // false.
        assertFalse(plugin.notEmpty(values.nodeList()).get());
    }

    @Test
    void undefinedNodesAreReportedOrAnsweredFalse() throws Exception {
        // The context addresses a node that does not exist. Writes and paths on it report
        // undefined.
        final Context missing = new Context(session, session.getExceptionManager(), ROOT + "/none", null);
        assertEquals("undefined", outcome(NodePluginFactory.INSTANCE.newPlugin(missing).setValueSafe("v")));
        assertEquals("undefined", outcome(ValueSetPluginFactory.INSTANCE.createPlugin(missing).path("./a")));
        // notEmpty answers false on a list from the missing node rather than reporting undefined.
        assertEquals(false, outcome(NodeSelectPluginFactory.INSTANCE.createPlugin(host)
                .notEmpty(ValueSetPluginFactory.INSTANCE.createPlugin(missing).nodeList())));
    }

    @Test
    void refusedNodesAreReportedUnauthorized() throws Exception {
        // An owner token is committed at ROOT/owner. The authorizing remote checks each message,
        // so a context presenting a non-matching fourth argument is refused.
        send(server, commit(ROOT + "/owner", 0, new OneTokenData(Tokens.create("owner", Token.Authorization.READWRITE))));
        final Session guarded = new Session(ClientSetup.defaultSession(
                new AuthorizingRemote(server, Names.of(new MessageAuthorizer(new Authorizer())), ClientFactory.create(server))));
        final Context refused = new Context(guarded, guarded.getExceptionManager(), ROOT + "/a", "nobody");
        assertEquals("unauthorized", outcome(NodePluginFactory.INSTANCE.newPlugin(refused).setValueSafe("v")));
        assertEquals("unauthorized", outcome(ValueSetPluginFactory.INSTANCE.createPlugin(refused).select("b", "B")));
        // Writes, selects and existence checks are all reported unauthorized rather than failing.
        assertEquals("unauthorized", outcome(NodeSelectPluginFactory.INSTANCE.createPlugin(refused).exists("b")));
    }

    @Test
    void aChildSelectedByNameIsReadWithTheHostNodesSecret() throws Exception {
        // Here the owner token also carries a secret.
        send(server, commit(ROOT + "/owner", 0,
                new OneTokenData(Tokens.withSecret(Tokens.create("owner", Token.Authorization.READWRITE), "jowner"))));
        final Session guarded = new Session(ClientSetup.defaultSession(
                new AuthorizingRemote(server, Names.of(new MessageAuthorizer(new Authorizer())), ClientFactory.create(server))));
        // A host context whose fourth argument matches the owner token's secret can read child a
        // by name. A context with a different value is reported unauthorized.
        assertTrue(NodeSelectPluginFactory.INSTANCE.createPlugin(
                new Context(guarded, guarded.getExceptionManager(), ROOT, "jowner")).exists("a").get());
        assertEquals("unauthorized", outcome(NodeSelectPluginFactory.INSTANCE.createPlugin(
                new Context(guarded, guarded.getExceptionManager(), ROOT, "nobody")).exists("a")));
    }

}
