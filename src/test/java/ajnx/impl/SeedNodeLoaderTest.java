/*
 * Tests seed handling in the engine. A seed-capable remote creates a node under the seed address
 * and loads it into the caller's context. SeedNodeLoader retries the load of a newly created node
 * and gives up with an error after repeated failures. The helper into adapts a CompletableFuture
 * to SeedNodeCallback, so each test simply awaits the outcome.
 */
package ajnx.impl;

import static app.client.factory.ClientFactoryTest.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import ajnx.core.ValueInfo;
import ajnx.executor.SchedulerFactory;
import ajnx.handlers.SeedNodeCallback;
import ajnx.results.SeedNode;
import app.client.factory.ClientSetup;
import app.remote.RemoteFactory;
import app.seed.RemoteSeedFactory;
import memory.MemoryVersionStore;
import memory.PipelineProviderFactory;
import memory.StoreSeedListener;
import nx.remote.RemoteConnection;
import nx.remote.messages.v01.ResolveMessageData;

class SeedNodeLoaderTest {

    /**
     * The seed address serves both as the seed listener's key and as the prefix of every created
     * node's address.
     */
    static final String SEEDS = "http://t.example/seeds";

    final MemoryVersionStore store = new MemoryVersionStore();

    /**
     * Success completes the future with the seed node. Failure completes it exceptionally, so
     * await rethrows the error.
     */
    static SeedNodeCallback into(final CompletableFuture<SeedNode> seeded) {
        return new SeedNodeCallback() {
            @Override
            public void onSuccess(final SeedNode node) {
                seeded.complete(node);
            }

            @Override
            public void onFailure(final Throwable t) {
                seeded.completeExceptionally(t);
            }
        };
    }

    @Test
    void aNewSeedNodeIsLoadedIntoTheContext() throws Exception {
        // The seed listener and the pipeline factory share one store. A seed created through the
        // listener is therefore visible when the engine loads it.
        final Engine engine = (Engine) ClientSetup.defaultSession(RemoteSeedFactory.create(SchedulerFactory.create(),
                new StoreSeedListener(store, SEEDS), new PipelineProviderFactory(store)));
        final ValueInfo context = engine.begin();
        final CompletableFuture<SeedNode> seeded = new CompletableFuture<SeedNode>();
        engine.seed(SEEDS, context, into(seeded));

        final SeedNode node = await(seeded);
        // The seed node records the context it was loaded into, a reference to the seed address as
        // its type, and a key whose node under the seed address holds the key itself.
        assertEquals(context, node.cache);
        assertEquals(engine.reference(SEEDS), node.seedType);
        assertEquals(node.seedKey, engine.get(SEEDS + "/" + node.seedKey).in(context));
    }

    @Test
    void aSeedNodeThatCannotBeLoadedIsTriedFiveTimes() throws Exception {
        final RemoteConnection server = RemoteFactory.createRemote(store);
        final AtomicInteger loads = new AtomicInteger();
        // This wrapper counts each batch whose first message is a resolve, then forwards every
        // batch unchanged to the real server.
        final Engine engine = (Engine) ClientSetup.defaultSession((RemoteConnection) (messages, callback) -> {
            if (messages.get(0) instanceof ResolveMessageData) {
                loads.incrementAndGet();
            }
            server.send(messages, callback);
        });
        final CompletableFuture<SeedNode> seeded = new CompletableFuture<SeedNode>();
        // onSeedCreated is called directly with a key that was never committed. Every load attempt
        // therefore fails, and the loader reports failure once its retries run out.
        new SeedNodeLoader(engine, into(seeded), engine.begin()).onSeedCreated(SEEDS, "gone");

        assertEquals("Cannot load newly created seed node. [" + SEEDS + ", gone]",
                assertThrows(Exception.class, () -> await(seeded)).getMessage());
        // Five resolve batches reached the server, one per attempt.
        assertEquals(5, loads.get());
    }

}
