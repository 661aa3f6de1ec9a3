/*
 * Tests the remote handler that RemoteSeedFactory assembles. Seed messages go to a SeedListener,
 * other supported messages go to a pipeline over a memory store, and an unsupported type fails the
 * whole send. Reinitializing stops the listener once no seed is pending, and seeds sent after that
 * are refused. StoreSeedListener subclasses make the listener fail seeds, hold tasks, or answer on
 * pool threads, and Answer turns every callback into a blocking wait.
 */
package app.seed;

import static app.remote.RemoteFactoryTest.ROOT;
import static app.remote.RemoteFactoryTest.dummy;
import static app.remote.RemoteFactoryTest.error;
import static app.remote.RemoteFactoryTest.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;

import ajnx.executor.SchedulerFactory;
import app.responses.SeedResponseListener;
import app.utils.Names;
import de.mxro.server.StopCallback;
import memory.MemoryVersionStore;
import memory.PipelineProviderFactory;
import memory.StoreSeedListener;
import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.remote.RemoteHandler;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.login.LoginMessage;
import nx.remote.messages.seed.SeedMessage;
import nx.remote.messages.seed.v01.SeedFailureResponse;
import nx.remote.messages.seed.v01.SeededResponse;
import nx.remote.messages.v01.DummyResponseData;
import nx.remote.messages.v01.ResolveMessageData;
import nx.remote.messages.v01.ResolveResponseData;
import nx.rpcclienturlconnection.internal.Answer;

class RemoteSeedFactoryTest {

    /**
     * Empty markers: the handler tells Seed and Login apart only by the interface each one
     * implements.
     */
    static class Seed implements SeedMessage {
        private static final long serialVersionUID = 1L;
    }

    static class Login implements LoginMessage {
        private static final long serialVersionUID = 1L;
    }

    final MemoryVersionStore store = new MemoryVersionStore();

    /**
     * Each handler gets its own scheduler, while its pipeline shares the test's store.
     */
    RemoteHandler create(final SeedListener listener) {
        return RemoteSeedFactory.create(SchedulerFactory.create(), listener, new PipelineProviderFactory(store));
    }

    /**
     * Adapts the stop callback onto Answer so the test can wait for reinitialization to finish or
     * fail.
     */
    static void reinitialize(final RemoteHandler handler, final Answer stopped) {
        handler.reinitialize(new StopCallback() {
            @Override
            public void onSuccess() {
                stopped.onSuccess();
            }

            @Override
            public void onFailure(final Throwable t) {
                stopped.onFailure(t);
            }
        });
    }

    @Test
    void seedsReachTheListenerAndOtherMessagesThePipeline() throws Exception {
        final StoreSeedListener listener = new StoreSeedListener(store, ROOT);
        final RemoteHandler handler = create(listener);

        // Seeds and a dummy in one batch are each answered at their own position, and both seeds
        // succeed.
        final List<RemoteResponse> responses = send(handler, new Seed(), dummy("x"), new Seed());
        final SeededResponse seeded = (SeededResponse) responses.get(0);
        assertEquals("x", ((DummyResponseData) responses.get(1)).payload);
        assertTrue(responses.get(2) instanceof SeededResponse);
        // The seeded task names a node whose stored value is the seed id, found by resolving it
        // through the same handler.
        final ResolveResponseData<?> node = (ResolveResponseData<?>) send(handler,
                new ResolveMessageData(new Reference<Addressable>(seeded.task), null)).get(0);
        assertEquals(seeded.seedId, node.versions.value().version().getValue());
        assertTrue(error(handler, new Login()).startsWith("Unsupported message type"));

        final Answer stopped = new Answer();
        // Once the stop completes, the listener is stopped and later seeds fail with the
        // reinitializing message.
        reinitialize(handler, stopped);
        stopped.responses();
        assertTrue(listener.isStopped());
        assertEquals("Seed handler is currently reinitializing. Please try in a few minutes.",
                error(handler, new Seed()));
    }

    @Test
    void aSeedFailureIsAnsweredAtOnce() throws Exception {
        // The listener fails at once, so the handler answers with a SeedFailureResponse and never
        // calls onTask.
        final RemoteHandler handler = create(new StoreSeedListener(store, ROOT) {
            @Override
            public void onSeedResponse(final SeedResponseListener responseListener) {
                responseListener.onSeedFailure(new Exception("no seeds today"));
            }

            @Override
            public void onTask(final Task task) {
                throw new AssertionError("a failure needs no task");
            }
        });

        assertEquals("no seeds today",
                ((SeedFailureResponse) send(handler, new Seed()).get(0)).failure.getMessage());
    }

    @Test
    void reinitializeWaitsForAPendingSeed() throws Exception {
        final List<Task> held = new ArrayList<Task>();
        final StoreSeedListener listener = new StoreSeedListener(store, ROOT) {
            @Override
            public synchronized void onTask(final Task task) {
                held.add(task);
            }
        };
        final RemoteHandler handler = create(listener);
        final Answer seeded = new Answer();
        handler.send(Names.of(new Seed()), seeded);
        // Polls under the same lock because held is a plain ArrayList filled on another thread.
        while (heldTasks(listener, held) == 0) {
            Thread.sleep(5);
        }

        final Answer stopped = new Answer();
        reinitialize(handler, stopped);
        // Gives reinitialize time to run; while the task is held, neither the stop nor the seed's
        // answer may happen.
        Thread.sleep(50);
        assertFalse(listener.isStopped());
        assertFalse(seeded.isDone());

        // Running the held task answers the seed, which lets the waiting stop complete.
        synchronized (listener) {
            held.get(0).run();
        }
        assertTrue(seeded.responses().get(0) instanceof SeededResponse);
        stopped.responses();
        assertTrue(listener.isStopped());
    }

    @Test
    void reinitializeCountsSeedsAnsweredOnOtherThreads() throws Exception {
        final ExecutorService answering = Executors.newFixedThreadPool(2);
        // The pool's threads and the handler's callbacks add to these lists concurrently, hence
        // the copy-on-write lists.
        final List<SeedResponseListener> held = new CopyOnWriteArrayList<SeedResponseListener>();
        final StoreSeedListener listener = new StoreSeedListener(store, ROOT) {
            @Override
            public void onSeedResponse(final SeedResponseListener responseListener) {
                // Until the pool is shut down, each seed is failed on a pool thread; afterwards
                // the response listener is kept so the test can answer it later.
                if (answering.isShutdown()) {
                    held.add(responseListener);
                } else {
                    answering.execute(() -> responseListener.onSeedFailure(new Exception("busy")));
                }
            }
        };
        // the seed handler alone: the factory's queue would hand it one seed at a time
        final RemoteHandler handler = new app.seed.remote.SeedRemote(SchedulerFactory.create(), listener);
        final List<Answer> answers = new CopyOnWriteArrayList<Answer>();
        final Runnable sending = () -> {
            // Two threads send 10000 seeds each, so sends and pool answers interleave heavily.
            for (int i = 0; i < 10000; i++) {
                final Answer answer = new Answer();
                answers.add(answer);
                handler.send(Names.of(new Seed()), answer);
            }
        };
        CompletableFuture.allOf(CompletableFuture.runAsync(sending), CompletableFuture.runAsync(sending)).get();
        // Answer is a CompletableFuture, so allOf waits until all 20000 seeds have been answered.
        CompletableFuture.allOf(answers.toArray(new Answer[0])).get();
        answering.shutdown();

        // Sent after shutdown, this seed is held, so exactly one seed remains pending.
        handler.send(Names.of(new Seed()), new Answer());
        final Answer stopped = new Answer();
        reinitialize(handler, stopped);
        Thread.sleep(50);
        // The stop waits only for that held seed, so the earlier seeds answered on other threads
        // must all count as answered.
        assertFalse(listener.isStopped());
        held.get(0).onSeedFailure(new Exception("late"));
        stopped.responses();
        assertTrue(listener.isStopped());
    }

    /**
     * Reads the held list under the given lock, matching the synchronized onTask that fills it.
     */
    static int heldTasks(final Object lock, final List<Task> held) {
        synchronized (lock) {
            return held.size();
        }
    }

}
