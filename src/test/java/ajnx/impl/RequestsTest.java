/*
 * Tests the Engine's request builders against a server backed by a fresh in-memory store. The
 * constructor commits root with children a and b, plus a/x under a, and then loads a context at
 * ROOT, so every test starts from the same tree. Synchronous chains are checked directly.
 * Asynchronous chains hand their result to a Received future, and the test awaits that future.
 * Listener tests record what their result objects are told in Heard lists and compare the exact
 * order.
 */
package ajnx.impl;

import static app.client.factory.ClientFactoryTest.append;
import static app.client.factory.ClientFactoryTest.await;
import static app.client.factory.ClientFactoryTest.load;
import static app.remote.RemoteFactoryTest.ROOT;
import static app.remote.RemoteFactoryTest.commit;
import static app.remote.RemoteFactoryTest.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import ajnx.core.ValueInfo;
import ajnx.handlers.ChildrenCallback;
import ajnx.handlers.NodeCallback;
import ajnx.operation.OperationFactory;
import ajnx.requests.MonitoringRequest;
import ajnx.requests.ObjectRequest;
import ajnx.requests.TypedObjectRequest;
import ajnx.requests.QueryInfo;
import ajnx.requests.RequestInfo;
import ajnx.results.EventInfo;
import ajnx.results.IndexResult;
import ajnx.results.ListResult;
import ajnx.results.QueryResult;
import ajnx.results.RequestResult;
import ajnx.results.ResultHandler;
import ajnx.results.ShutdownResult;
import ajnx.results.TypedResult;
import ajnx.results.UpdateInfo;
import ajnx.statement.ChildrenStatement;
import ajnx.statement.ListLookupStatement;
import app.client.factory.ClientFactoryTest;
import app.client.factory.ClientSetup;
import app.remote.RemoteFactory;
import app.utils.Names;
import memory.MemoryVersionStore;
import nx.remote.RemoteConnection;
import one.core.nodes.OneTypedReference;
import one.engine.nx.nodes.v01.OneValueData;
import one.engine.nx.nodes.v01.ReferenceData;

@SuppressWarnings({ "unchecked", "rawtypes" })
class RequestsTest {

    // JUnit creates a new instance for each test method, so each test gets its own store, server
    // and engine.
    final MemoryVersionStore store = new MemoryVersionStore();

    final RemoteConnection server = RemoteFactory.createRemote(store);

    // The cast to Engine gives the tests direct access to its request builders.
    final Engine engine = (Engine) ClientSetup.defaultSession(server);

    final ValueInfo context;

    RequestsTest() throws Exception {
        // All four nodes are committed at version 0 before the context is loaded, so the loaded
        // tree already holds root, a, a/x and b.
        send(server, commit(ROOT, 0, "root"), commit(ROOT + "/a", 0, "A"), commit(ROOT + "/a/x", 0, "X"),
                commit(ROOT + "/b", 0, "B"));
        context = load(engine, ROOT, engine.begin());
    }

    /** Completes with what a callback of any of the request families receives. */
    static class Received<T> extends CompletableFuture<Object> implements NodeCallback<T>, ListResult<T>, IndexResult,
            TypedResult<T>, ResultHandler, ShutdownResult, ChildrenCallback<T> {
        /**
         * Each callback completes the same future. CompletableFuture keeps only the first
         * completion, so a test sees whichever callback fired first.
         */
        public void onSuccess(final T node) { complete(node); }
        public void onList(final List<T> nodes) { complete(nodes); }
        public void onIndex(final OneTypedReference<Object> node) { complete(node); }
        public void onValue(final T value) { complete(value); }
        /**
         * Callbacks with no payload complete with a fixed label, so a test can tell a commit from
         * a shutdown.
         */
        public void onResult() { complete("committed"); }
        public void onShutdown() { complete("shut down"); }
        public void onChildren(final List<T> children) { complete(children); }
        public void onFailure(final Throwable t) { completeExceptionally(t); }
    }

    // Lets the compiler infer T at the call site instead of the test spelling out a raw type.
    static <T> Received<T> received() {
        return new Received<T>();
    }

    @Test
    void mapRequestsInTheirFourModes() throws Exception {
        // Map mode resolves child a of ROOT and wraps its value A under the name given to
        // withName.
        assertEquals(new OneValueData("named", "A"), engine.map(ROOT).withMap("a").withName("named").buildNode(context));
        // Child mode goes one step further: index 0 of a's children is the reference to a/x.
        assertEquals(new OneValueData("first", new ReferenceData(ROOT + "/a/x")),
                engine.child(ROOT).withChild("a").withChildIndex(0).withName("first").buildNode(context));

        final Received value = new Received();
        engine.mapValue(ROOT).withMapValue("b").withValue("v").buildAsync(context).accept(value);
        assertEquals(new OneValueData("v", "B"), await(value));
        final Received<Object> list = received();
        // A null child-list argument is accepted here. Index 1 of ROOT's children, which are a
        // then b, yields a list holding the reference to b.
        engine.childList(ROOT).withChildList(null).withChildListIndex(1).buildAsync(context).accept(list);
        assertEquals(Names.of(new ReferenceData(ROOT + "/b")), await(list));
    }

    @Test
    void nodeAndIndexRequests() throws Exception {
        assertEquals("A", engine.node(ROOT + "/a").withNode("default").resolveNode(context));
        // resolveNode falls back to the supplied default when the path has no node.
        assertEquals("default", engine.node(ROOT + "/none").withNode("default").resolveNode(context));
        final Received values = new Received();
        engine.nodeList(ROOT).withNodeList("x").resolveNodeList(context).accept(values);
        // The list holds the values of ROOT's two children, in order.
        assertEquals(Names.of("A", "B"), await(values));

        final Received<Object> second = received();
        engine.index(ROOT).withIndex(1).resolveIndex(context).accept(second);
        assertEquals(new ReferenceData(ROOT + "/b"), await(second));
        final Received<Object> none = received();
        // Index 5 is past ROOT's two children. The failure reaches onFailure, and await rethrows
        // it as the IndexOutOfBoundsException checked below.
        engine.index(ROOT).withIndex(5).resolveIndex(context).accept(none);
        assertEquals("Node [" + ROOT + "] has no child at index [5].",
                assertThrows(IndexOutOfBoundsException.class, () -> await(none)).getMessage());
    }

    @Test
    void typedGetHandlerAndShutdownRequests() throws Exception {
        final Received<Object> typed = received();
        // Without enableFlag, a typed get yields the child's bare value.
        engine.typedGet(ROOT, false).withName("a").withDepth(1).withTypedCallback(context).accept(typed);
        assertEquals("A", await(typed));
        final Received<Object> named = received();
        // With enableFlag, the result is the named value rather than the bare one.
        engine.typedGet(ROOT, false).withName("b").enableFlag().withTypedCallback(context).accept(named);
        assertEquals(new OneValueData("b", "B"), await(named));

        // The append adds a third child to ROOT within context. The handler then commits it and
        // reports the label set by onResult.
        append(engine, "new value", ROOT, context);
        final Received<Object> handled = received();
        engine.handler(context).accept(handled);
        assertEquals("committed", await(handled));
        // A newly loaded context sees the commit: a, b and the appended child make three.
        assertEquals(3, engine.nodeOf(ROOT).children().resolve(load(engine, ROOT, engine.begin())).size());

        final Received<Object> shutdown = received();
        engine.shutdown(context).accept(shutdown);
        assertEquals("shut down", await(shutdown));
    }

    @Test
    void statementsRunThroughTheFactoryTheirCallerHandsIn() throws Exception {
        // An OperationFactory maps a statement to a function of a node. This one lists the
        // children of the statement's own node value, so the statement's result comes entirely
        // from the factory it is given.
        final OperationFactory<List<String>> names = statement -> node -> engine.nodeOf(
                ((ListLookupStatement) statement).nodeValue).children().resolve(node);
        assertEquals(Names.of(ROOT + "/a", ROOT + "/b"),
                new ListLookupStatement(ROOT, engine, names).withName("children").buildList(context));

        // This factory passes its node straight to the statement's callback. That exposes which
        // node ChildrenStatement runs its operation on.
        final OperationFactory<ajnx.operation.DefaultHolder> children = statement -> node -> {
            final ChildrenStatement<?> childrenStatement = (ChildrenStatement<?>) statement;
            ((Received) childrenStatement.callback).onChildren(Names.of((Object) node));
            return ajnx.operation.DefaultHolder.INSTANCE;
        };
        final Received<Object> found = received();
        new ChildrenStatement<Object>(ROOT, engine, children).accept((ChildrenCallback) found);
        final ValueInfo defaultNode = (ValueInfo) ((List<?>) await(found)).get(0);
        // The node handed to the operation is the settings' default node.
        assertEquals(defaultNode, engine.settings().defaultNode());
    }

    /** Records what a request's or query's result is told. */
    static class Heard implements QueryResult {
        /**
         * A copy-on-write list lets callbacks append from other threads while the test reads the
         * list.
         */
        final List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<String>();
        /**
         * Events are recorded as type, name and id separated by spaces, so the assertions below
         * can match them as single strings.
         */
        public void onEvent(final EventInfo event) { heard.add(event.getType() + " " + event.getName() + " " + event.getId()); }
        public void onReady() { heard.add("ready"); }
        public void onUpdate(final UpdateInfo update) { heard.add(update.getKey() + "=" + update.getValue()); }
        public void onFailure(final Throwable throwable) { heard.add("failed"); }
        public void onClosed() { heard.add("closed"); }
    }

    @Test
    void listenersHearWhatHappensInTheirContext() throws Exception {
        // A context of its own keeps this test's activity apart from the constructor's context
        // that both listeners could otherwise hear.
        final ValueInfo fresh = engine.begin();
        final Heard request = new Heard();
        engine.listen(new RequestInfo() {
            public String getName() { return "r"; }
            public String getDescription() { return "r"; }
            public String getType() { return "r"; }
            public String getStatus() { return "r"; }
            // getCallback returns the fresh context, which ties this listener to it. The query
            // listener is tied the same way through getQueryCallback.
            public ValueInfo getCallback() { return fresh; }
            public RequestResult getResult() { return request; }
        });
        final Heard query = new Heard();
        engine.listen(new QueryInfo() {
            public String getQueryName() { return "q"; }
            public String getQueryType() { return "q"; }
            public String getQueryPath() { return ROOT; }
            public ValueInfo getQueryCallback() { return fresh; }
            public QueryResult getQueryResult() { return query; }
        });
        // Load, append, commit and shutdown run in this order. That order produces ready, the
        // loaded value of b, the appended value, then the commit event.
        load(engine, ROOT + "/b", fresh);
        append(engine, "c", ROOT + "/b", fresh);
        ClientFactoryTest.commit(engine, fresh);
        final Received<Object> closed = received();
        engine.shutdown(fresh).accept(closed);
        await(closed);

        // The appended child's address is assigned when the node is created, so the test reads it
        // back instead of predicting it.
        final String child = engine.nodeOf(ROOT + "/b").children().resolve(fresh).get(0);
        // The request listener hears no closed entry. Only the query listener below records it
        // after shutdown.
        assertEquals(Names.of("ready", ROOT + "/b=B", child + "=c", "committed " + child + " " + child + "#0"),
                request.heard);
        assertEquals(Names.of("ready", ROOT + "/b=B", child + "=c", "committed " + child + " " + child + "#0",
                "closed"), query.heard);
    }

    @Test
    void requestChainsRejectMissingParts() {
        // A null map value is rejected while the chain is being built, before anything runs.
        assertThrows(NullPointerException.class, () -> engine.mapValue(ROOT).withMapValue(null));
        final OperationFactory<Object> none = statement -> node -> null;
        assertThrows(NullPointerException.class, () -> new ObjectRequest(ROOT, engine, none).withObject(null));
        assertEquals("Monitoring interval should not be <null>.", assertThrows(IllegalArgumentException.class,
                () -> new MonitoringRequest(ROOT, engine, statement -> node -> null).withInterval(null)).getMessage());
        // A valid interval followed by a negative monitoring count is still rejected.
        assertThrows(IllegalArgumentException.class, () -> new MonitoringRequest(ROOT, engine,
                statement -> node -> null).withInterval(ajnx.core.Interval.FAST).withMonitoringCount(-1));
        // A typed request with no node passes construction and fails only when accept runs it.
        assertEquals("Statement should define a node and not <null>.", assertThrows(IllegalStateException.class,
                () -> new TypedObjectRequest(null, false, engine, statement -> node -> null).accept(received()))
                .getMessage());
        assertTrue(engine.settings().getDefaultScope().startsWith("<no api key"));
    }

}
