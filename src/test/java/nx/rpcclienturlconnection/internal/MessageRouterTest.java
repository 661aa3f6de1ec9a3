/*
 * Drives MessageRouter end to end against real RpcHttpServer instances. The tests check how it
 * picks a url for each message from RpcUrlRegistry and answers a mixed batch in sending order.
 * They also cover failover along a url list, url updates sent back by a server, and closing every
 * connection it opened. Each test registers servers in the shared registry and sends through
 * send() or error(), which read the router's Answer; stop() shuts every started server afterwards.
 * The last test checks the registry and UrlValidator directly.
 */
package nx.rpcclienturlconnection.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ajnx.rpc.ConnectorLookup;
import ajnx.rpc.Connector;
import ajnx.rpc.ResponseBytesListener;
import app.cache.CacheFactory;
import app.utils.Names;
import de.mxro.server.CompletionCallback;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.login.LoginMessage;
import nx.remote.messages.realm.RealmManagementMessage;
import nx.remote.messages.seed.SeedMessage;
import nx.remote.messages.v01.DummyResponseData;
import nx.remote.messages.v01.ResolveMessageData;
import nx.rpcclienturlconnection.messages.v01.RPCResponseUpdateRPCData;
import nx.rpcclienturlconnection.messages.v01.RPCUrlLookupData;
import rpcstub.RpcHttpServer;
import rpcstub.UrlConnectionProvider;

class MessageRouterTest {

    /**
     * A resolve message for the node at the URI; the first test shows the router uses the URI's
     * host, here data.example, as the registry key.
     */
    static ResolveMessageData node(final String uri) {
        return new ResolveMessageData(new Reference<Addressable>(uri), null);
    }

    /**
     * The realm id picks the target. An id of the form name@url goes straight to that url, while a
     * plain id such as "shared" goes to the realmrpc entry, as the first test's expected answers
     * show.
     */
    static class RealmMessage implements RealmManagementMessage {
        private static final long serialVersionUID = 1L;
        final String realmId;

        RealmMessage(final String realmId) {
            this.realmId = realmId;
        }

        @Override
        public String getRealmId() {
            return realmId;
        }
    }

    /**
     * Marker type that the router sends to the loginrpc entry.
     */
    static class Login implements LoginMessage {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Marker type that the router sends to the seedrpc entry.
     */
    static class Seed implements SeedMessage {
        private static final long serialVersionUID = 1L;
    }

    /**
     * A message type with no route, used to trigger the unsupported-type error.
     */
    static class Other implements RemoteMessage {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Every server a test starts, so stop() can shut each one down.
     */
    final List<RpcHttpServer> servers = new ArrayList<RpcHttpServer>();

    /**
     * JUnit 5 builds a new instance for each test method, so each test starts with an empty
     * registry.
     */
    final RpcUrlRegistry registry = new RpcUrlRegistry();

    /**
     * Counts close calls on connectors the router obtained, read by the close test.
     */
    final AtomicInteger closedConnectors = new AtomicInteger();

    /**
     * The connectors handed out forward to a real HttpConnector and add only a close counter, so
     * routing and failover run over real HTTP.
     */
    final MessageRouter router = new MessageRouter(registry, new UrlConnectionProvider(10) {
        @Override
        public ConnectorLookup connectorLookup() {
            return (url, listener) -> listener.onConnected(new Connector() {
                final Connector http = new UrlConnectionProvider.HttpConnector();

                @Override
                public void send(final String target, final byte[] request, final ResponseBytesListener bytes) {
                    http.send(target, request, bytes);
                }

                @Override
                public void close(final CompletionCallback callback) {
                    closedConnectors.incrementAndGet();
                    http.close(callback);
                }
            });
        }
    });

    /** A server answering each message with its name and the message's payload or type. */
    String server(final String name) throws Exception {
        // One response per message, in order: "name:payload" for dummy messages, otherwise "name:"
        // plus the message's simple class name, so an assertion can tell which server handled
        // which message.
        return serve((messages, callback) -> {
            final List<RemoteResponse> responses = new ArrayList<RemoteResponse>();
            for (final RemoteMessage m : messages) {
                responses.add(CodecTest.echo(name + ":" + (m instanceof nx.remote.messages.v01.DummyMessageData
                        ? ((nx.remote.messages.v01.DummyMessageData) m).payload : m.getClass().getSimpleName())));
            }
            callback.onSuccess(responses);
        });
    }

    /**
     * Registering the server in servers is what lets stop() close it; its url is what tests put
     * into the registry.
     */
    String serve(final RemoteConnection remote) throws Exception {
        final RpcHttpServer server = new RpcHttpServer(remote, CacheFactory.create());
        servers.add(server);
        return server.getUrl();
    }

    @AfterEach
    void stop() {
        servers.forEach(RpcHttpServer::stop);
    }

    /**
     * Reads each response's payload in the order the router returned them, so the list shows both
     * routing and ordering.
     */
    List<String> send(final RemoteMessage... messages) throws Exception {
        final Answer answer = new Answer();
        router.send(Names.of(messages), answer);
        final List<String> payloads = new ArrayList<String>();
        for (final RemoteResponse r : answer.responses()) {
            payloads.add((String) ((DummyResponseData) r).payload);
        }
        return payloads;
    }

    /**
     * Returns only the error text of the router's answer.
     */
    String error(final RemoteMessage... messages) throws Exception {
        final Answer answer = new Answer();
        router.send(Names.of(messages), answer);
        return answer.error();
    }

    @Test
    void routesByTypeAndRealmAndAnswersInMessageOrder() throws Exception {
        registry.registerUrls("realmrpc", Names.of(server("realm")));
        registry.registerUrls("loginrpc", Names.of(server("login")));
        registry.registerUrls("seedrpc", Names.of(server("seed")));
        registry.registerUrls("data.example", Names.of(server("data")));
        // Deliberately not registered: it is reached only through the url inside a realm id.
        final String teamServer = server("team");

        // Seven messages go to five servers. Dummy "one" and "two" and RealmMessage("shared") go
        // to realm, the node goes to data through its host, and the team@ id goes to teamServer;
        // the answers still follow the sending order.
        assertEquals(Names.of("data:ResolveMessageData", "realm:one", "team:RealmMessage", "login:Login",
                "realm:RealmMessage", "seed:Seed", "realm:two"),
                send(node("http://data.example/a/b"), CodecTest.dummy("one"),
                        new RealmMessage("team@" + teamServer), new Login(), new RealmMessage("shared"),
                        new Seed(), CodecTest.dummy("two")));
    }

    @Test
    void failsOverToTheNextUrl() throws Exception {
        // Stopped at once, so its url refuses connections.
        final RpcHttpServer gone = new RpcHttpServer((m, c) -> { }, CacheFactory.create());
        gone.stop();
        registry.registerUrls("realmrpc", Names.of(gone.getUrl(), server("second")));

        // Only the second server answers, so the router must have failed on the first url and
        // moved on to the next.
        assertEquals(Names.of("second:x"), send(CodecTest.dummy("x")));
    }

    @Test
    void lastUrlFailingIsAnError() throws Exception {
        final RpcHttpServer gone = new RpcHttpServer((m, c) -> { }, CacheFactory.create());
        gone.stop();
        registry.registerUrls("realmrpc", Names.of(gone.getUrl()));

        // With no url left to try, the connection error text itself reaches the caller.
        assertTrue(error(CodecTest.dummy("x")).contains("Connection refused"));
        // A url taken from a realm id is validated too, and a rejected one fails with the url in
        // brackets.
        assertEquals("Prohibited RPC URL [http://rpc.unknown.example/]",
                error(new RealmMessage("team@http://rpc.unknown.example/")));
    }

    @Test
    void urlUpdateRegistersTheUrlsAndResendsThatMessage() throws Exception {
        final String newServer = server("new");
        final RPCUrlLookupData moved = new RPCUrlLookupData();
        // The update names newServer as the only realmrpc url.
        moved.getUrls().put("realmrpc", Names.of(newServer));
        // The old server answers every message with that update instead of a result.
        registry.registerUrls("realmrpc", Names.of(serve((messages, callback) -> {
            final List<RemoteResponse> responses = new ArrayList<RemoteResponse>();
            for (final RemoteMessage m : messages) {
                responses.add(new RPCResponseUpdateRPCData(moved));
            }
            callback.onSuccess(responses);
        })));

        // The caller sees only the new server's answer, so the router registered the update and
        // sent the same message again.
        assertEquals(Names.of("new:x"), send(CodecTest.dummy("x")));
        // The update replaces the realmrpc list rather than adding to it.
        assertEquals(Names.of(newServer), registry.getRealmUrls());
    }

    @Test
    void unknownRealmAndUnsupportedTypeAreErrors() throws Exception {
        // The registry has no entry for this host, and the host appears in the error.
        assertEquals("No RPC Url could be determined for [nowhere.example]",
                error(node("http://nowhere.example/n")));
        assertTrue(error(new Other()).startsWith("Cannot determine rpc url for message type"));
    }

    @Test
    void serverErrorReachesTheCaller() throws Exception {
        // A server-side failure whose message must reach the caller unchanged.
        registry.registerUrls("realmrpc", Names.of(serve((m, c) -> c.onFailure(new Exception("store down")))));

        assertEquals("store down", error(CodecTest.dummy("x")));
    }

    @Test
    void closeClosesEveryOpenConnection() throws Exception {
        registry.registerUrls("realmrpc", Names.of(server("a")));
        registry.registerUrls("seedrpc", Names.of(server("b")));
        // One message to each of two servers, so two connectors are opened.
        send(CodecTest.dummy("x"), new Seed());

        final Answer closed = new Answer();
        router.close(closed);
        closed.responses();
        // Exactly one close per opened connector.
        assertEquals(2, closedConnectors.get());

        final Answer nothingOpen = new Answer();
        // A router that never sent anything must still report that its close completed.
        new MessageRouter(registry, new UrlConnectionProvider(4)).close(nothingOpen);
        nothingOpen.responses();
    }

    @Test
    void registryRefusesProhibitedUrlAndKeepsTheOldEntry() {
        registry.registerUrls("r.example", Names.of("http://localhost:1/rpc"));

        // The whole list is refused when any url in it is prohibited, and the earlier entry stays
        // in place.
        assertThrows(IllegalStateException.class,
                () -> registry.registerUrls("r.example", Names.of("http://localhost:2/rpc", "http://evil.example/rpc")));
        assertEquals(Names.of("http://localhost:1/rpc"), registry.findUrls("r.example").get());
        // A host with an explicit port over https is accepted.
        assertTrue(UrlValidator.isAllowedUrl("https://api.rpc-two.example:8443/rpc"));
        // the host checked is the one a connection reaches: not a name in the path, nor user info
        assertFalse(UrlValidator.isAllowedUrl("http://evil/x.rpc-one.example/rpc"));
        assertFalse(UrlValidator.isAllowedUrl("http://localhost:80@evil.example/rpc"));
    }

}
