/*
 * Tests that ProviderHolder turns a value on a loaded node into a property: a child node holding
 * the value, whose own first child holds a reference to a type. The nested callback turns the
 * asynchronous answer into a future, and define builds, prepares and runs the holder, then awaits
 * that future. One test checks the stored shape and that defining the same value again reuses the
 * property. The other checks that builder, state and server errors reach the caller. Each test
 * first commits the root's first version to an in-memory store behind a remote.
 */
package ajnx.access;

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
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.listener.ValueCallback;
import app.client.factory.ClientSetup;
import app.remote.RemoteFactory;
import app.utils.Names;
import memory.MemoryVersionStore;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.auth.v01.NoMatchingTokenFound;
import nx.remote.messages.v01.UnauthorizedRequestResponseData;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;
import one.engine.nx.nodes.v01.ReferenceData;

class ProviderHolderTest {

    static final String COLOR = "http://t.example/types/color";

    final MemoryVersionStore store = new MemoryVersionStore();

    final RemoteConnection server = RemoteFactory.createRemote(store);

    /** Completes with the property's reference, or with the error the callback is told. */
    static class Defined<T> extends ValueCallback<T> {
        final CompletableFuture<String> reference = new CompletableFuture<String>();

        @Override
        public void onValue(final OneTypedReference<OneValue<T>> property, final ValueInfo context) {
            reference.complete(property.getId());
        }

        @Override
        public void onError(final Throwable error) {
            reference.completeExceptionally(error);
        }
    }

    <T> String define(final T value, final Object member, final ValueInfo context) throws Exception {
        final Defined<T> defined = new Defined<T>();
        // The member names the node the property goes under, and the reference is the type the
        // property links to; prepare receives the context and accept the callback.
        ProviderHolder.wrap(value).withMember(member).withReference(new ReferenceData(COLOR)).prepare(context)
                .accept(defined);
        return await(defined.reference);
    }

    @Test
    void aValueBecomesAPropertyOfTheLoadedNode() throws Exception {
        send(server, commit(ROOT, 0, "root"));
        final Gateway engine = ClientSetup.defaultSession(server);
        final ValueInfo context = load(engine, ROOT, engine.begin());

        final String property = define("blue", ROOT, context);
        // A fresh context is loaded so the checks read the node as it is loaded again after the
        // definition.
        final ValueInfo fresh = load(engine, ROOT, engine.begin());
        // The root gains exactly one child, the property, whose value is the defined string and
        // whose first child holds the type reference.
        assertEquals(Names.of(property), engine.nodeOf(ROOT).children().resolve(fresh));
        assertEquals("blue", engine.get(property).in(fresh));
        final List<String> links = engine.nodeOf(property).children().resolve(fresh);
        assertEquals(new ReferenceData(COLOR), engine.get(links.get(0)).in(fresh));

        // defined once: the same value on the node gives the same property, nothing is stored again
        assertEquals(property, define("blue", ROOT, fresh));
        assertEquals(1, engine.nodeOf(property).children().resolve(load(engine, ROOT, engine.begin())).size());
    }

    @Test
    void builderAndQueryErrorsReachTheCaller() throws Exception {
        send(server, commit(ROOT, 0, "root"));
        final Gateway engine = ClientSetup.defaultSession(server);
        final ValueInfo context = load(engine, ROOT, engine.begin());

        // The context loaded only the root, so a member below it that was never loaded is refused
        // with an illegal state.
        assertTrue(assertThrows(IllegalStateException.class, () -> define("blue", ROOT + "/none", context))
                .getMessage().startsWith("Cannot assert property for unloaded node."));
        // Each builder step rejects a null argument at once, before any context is involved.
        assertThrows(NullPointerException.class, () -> ProviderHolder.wrap(null));
        assertThrows(NullPointerException.class, () -> ProviderHolder.wrap("blue").withMember(null));
        assertThrows(NullPointerException.class, () -> ProviderHolder.wrap("blue").withMember(ROOT).withReference(null));
        // A value that cannot be stored fails with a message naming both the value and the member.
        assertEquals("Value [" + Thread.currentThread() + "] cannot be stored under [" + ROOT + "].",
                assertThrows(Exception.class, () -> define(Thread.currentThread(), ROOT, context)).getMessage());

        // the server lets the node be loaded once, then refuses
        final AtomicInteger sent = new AtomicInteger();
        // Passes the first send, the load, on to the real server and answers each later send with
        // an unauthorized response whose cause lists one accepted token name.
        final Gateway refusing = ClientSetup.defaultSession((RemoteConnection) (messages, callback) -> {
            if (sent.incrementAndGet() == 1) {
                server.send(messages, callback);
                return;
            }
            final UnauthorizedRequestResponseData response = new UnauthorizedRequestResponseData();
            response.cause = new NoMatchingTokenFound(Names.of("owner"));
            callback.onSuccess(Names.of((RemoteResponse) response));
        });
        final ValueInfo refused = load(refusing, ROOT, refusing.begin());
        // The refusal's cause reaches the caller as the error message, naming the accepted token.
        assertEquals("No matching token found; accepted are [owner].",
                assertThrows(Exception.class, () -> define("blue", ROOT, refused)).getMessage());
    }

}
