/*
 * Writes results into the version store as the next version of their node and mirrors each stored
 * version into the context. commit derives the index from the context's head, stores the version
 * and maps every store event onto a CommitListener; commitReference reuses a head when one exists
 * and commits otherwise. The nested Worker holds shared state: a thread-safe job collection, a
 * one-thread task queue and an active flag that the constructor ties to the given listenable.
 */
package nx.sync.internal.syncworker;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ajnx.context.VersionContext;
import app.flags.CompletionCallback;
import app.flags.Listenable;
import app.versions.sync.VersionListener;
import app.versions.sync.VersionStore;
import nx.core.Addresses;
import nx.core.domain.Result;
import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.Authorization;
import nx.sync.AuthorizationFailure;
import nx.sync.Job;
import nx.sync.grammars.CommitListener;
import nx.sync.grammars.ReferenceCallback;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * Commits results to the version store as the next versions of their nodes, and writes them to the
 * context once stored. Its worker keeps the running jobs and runs submitted tasks in order; it is
 * active until the listenable it was made with is done.
 */
public class SyncWorker {

    private final VersionStore store;

    private final VersionContext context;

    private final Worker worker;

    public Worker worker() {
        return worker;
    }

    /**
     * The jobs of a worker, whether it is active, and the tasks it runs one after another.
     */
    public static class Worker {

        /**
         * A concurrent queue, so jobs can be added and removed from several threads without
         * locking.
         */
        private final Collection<Job> jobs = new ConcurrentLinkedQueue<Job>();

        /**
         * One thread runs submitted tasks strictly one after another in submission order; as a
         * daemon it does not keep the JVM running.
         */
        private final ExecutorService tasks = Executors.newSingleThreadExecutor(runnable -> {
            final Thread thread = new Thread(runnable, "sync-worker");
            thread.setDaemon(true);
            return thread;
        });

        /**
         * Volatile, so a change made on one thread is seen by the next read on another.
         */
        private volatile boolean active;

        public Collection<Job> jobs() {
            return jobs;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(final boolean active) {
            this.active = active;
        }

        public void submit(final app.tasks.Runnable task) {
            // Adapts the app task to the executor's Runnable through a method reference.
            tasks.execute(task::run);
        }
    }

    public void commit(final Result<?> result, final CommitListener listener) {
        final ChainedVersionData head = context.readVersion(result);
        // The new index follows the context's head: a head at index 4 gives 5, and no head gives
        // 0.
        final ChainedVersionData version = new ChainedVersionData(result.getUri(), head == null ? 0 : head.getIndex() + 1,
                result.value());
        final String uri = result.getUri();
        // The relative data points at the parent address, the URI up to its last slash, so a/b/c
        // gives a/b; the URI must contain a slash, or substring throws before anything is stored.
        store.storeVersion(version, new RelativeVersionData(Addresses.of(uri.substring(0, uri.lastIndexOf('/'))), 0),
                new VersionListener() {

                    @Override
                    public void onCommitted() {
                        // The context is updated before the listener hears of the commit.
                        context.writeVersion(result, version);
                        listener.onCommitted(version, version.reference());
                    }

                    @Override
                    public void onDone() {
                        // Done counts as committed, so in both cases the context is written and
                        // the listener is told.
                        onCommitted();
                    }

                    @Override
                    public void onVersionMoved(final Reference<ChainedVersionData> old, final int index,
                            final Reference<ChainedVersionData> current) {
                        listener.onFailure(new Exception("Version [" + old + "] was moved, head is [" + current + "]."));
                    }

                    @Override
                    public void onValidationFailed(final ChainedVersionData current, final ValidationMessage message) {
                        listener.onFailure(new Exception(message.getMessage()));
                    }

                    @Override
                    public void onError(final Throwable error) {
                        listener.onFailure(error);
                    }

                    @Override
                    public void onUnauthorizedPush(final Authorization authorization, final String exceptionMessage) {
                        listener.onUnauthorized(new AuthorizationFailure(authorization), exceptionMessage);
                    }
                });
    }

    /**
     * A link whose node has a version stands at that version; otherwise it is committed first.
     */
    public void commitReference(final Result<?> link, final ReferenceCallback callback) {
        final ChainedVersionData head = context.readVersion(link);
        // An existing head is used as it is, without storing anything.
        if (head != null) {
            callback.onReference(head.reference());
            return;
        }
        commit(link, new CommitListener() {

            @Override
            public void onCommitted(final ChainedVersionData committed, final Reference<ChainedVersionData> from) {
                callback.onReference(from);
            }

            @Override
            public void onFailure(final Throwable error) {
                callback.onFailure(error);
            }

            @Override
            public void onUnauthorized(final AuthorizationFailure error, final String description) {
                // A refused push becomes a plain failure carrying its description, since
                // ReferenceCallback has no unauthorized case.
                callback.onFailure(new Exception(description));
            }
        });
    }

    public SyncWorker(final VersionStore store, final Listenable done, final VersionContext context) {
        super();
        this.store = store;
        this.context = context;
        this.worker = new Worker();
        // The flag is set from the listenable's state before the listener is added, so a worker
        // made after the listenable is done starts inactive; success and failure both end activity
        // later.
        worker.setActive(!done.isDone());
        done.addListener(new CompletionCallback() {

            @Override
            public void onSuccess() {
                worker.setActive(false);
            }

            @Override
            public void onFailure(final Throwable failure) {
                worker.setActive(false);
            }
        });
    }

}
