/*
 * Static builders that assemble remote connections from smaller parts. createRemote stacks two
 * SplittingRemote layers over one version store: dummy messages go to PayloadEchoRemote, commit
 * messages to a SequentialCommitter, and the rest to a local connection. Other builders wrap a
 * connection in a scheduler-driven QueuedRemote or in a ResponseCachingRemote. HandledRemote sends
 * through a wrapped service and reinitializes through a handler, and route adds ordered shutdown
 * to a split.
 */
package app.remote;

import java.util.List;

import ajnx.callbacks.ResponseCallback;
import app.filters.Filter;
import ajnx.local.LocalConnectionWrapper;
import ajnx.local.SequentialCommitter;
import app.remote.cache.PayloadEchoRemote;
import app.remote.cache.QueuedRemote;
import app.remote.cache.ResponseCachingRemote;
import app.remote.cache.SplittingRemote;
import app.scheduling.Scheduler;
import app.tree.sizing.SizedTreeFactory;
import app.tree.sizing.ToStringSizer;
import app.versions.sync.VersionStore;
import de.mxro.server.CompletionCallback;
import de.mxro.server.ShutdownCallback;
import de.mxro.server.StopCallback;

import nx.core.References;
import nx.core.nodes.v01.Reference;
import nx.remote.ClosableRemoteConnection;
import nx.remote.ProviderFactory;
import nx.remote.RemoteConnection;
import nx.remote.RemoteHandler;
import nx.remote.RemoteService;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.sync.TreeFactory;

public class RemoteFactory {

    public static final Reference<?> REPORTED_FAILURE_TYPE = References
            .reference("http://linnk.it/types/reported_failure");

    /**
     * Builds a SizedTreeFactory with the given capacity and a ToStringSizer.
     */
    public static TreeFactory createScheduler(
            final int capacity) {
        return new SizedTreeFactory(capacity, new ToStringSizer());
    }

    public static TreeFactory createDefaultScheduler() {
        return createScheduler(1024);
    }

    /**
     * Builds the createRemote chain for the version store and puts a QueuedRemote, bound to the
     * scheduler, in front of it.
     */
    public static RemoteService createAuthorizedRemote(
            final VersionStore versions, final Scheduler scheduler) {

        return createQueuedRemote(createRemote(versions), scheduler);
    }

    public static RemoteService createRemote(final VersionStore versions) {

        final SequentialCommitter committer = new SequentialCommitter(
                versions);
        // Inner split: CommitMessageFilter decides, per message, between the local connection and
        // the sequential committer. Both work on the same version store.
        final RemoteConnection baseRemote = createSplittingRemote(
                new LocalConnectionWrapper(versions),
                committer, new CommitMessageFilter());
        // Dummy messages are split off before the commit check, so they bypass both version-store
        // connections; everything else goes to the inner split.
        return createSplittingRemote(baseRemote, new PayloadEchoRemote(),
                new DummyMessageFilter());
    }

    /**
     * Messages the filter accepts go to secondRemote, the rest to firstRemote.
     */
    public static RemoteService createSplittingRemote(
            final RemoteConnection firstRemote, final RemoteConnection secondRemote,
            final Filter<RemoteMessage> filter) {
        return new SplittingRemote(
                firstRemote, secondRemote, filter);
    }

    public static RemoteService createQueuedRemote(
            final RemoteConnection delegate, final Scheduler scheduler) {
        return new QueuedRemote(
                delegate, scheduler);
    }

    public static RemoteConnection createCachingRemote(
            final int cacheSize, final RemoteConnection remote) {
        return new ResponseCachingRemote(
                cacheSize, remote);
    }

    /**
     * Puts a queue in front of the handler; reinitializing reaches the handler.
     */
    public static RemoteHandler createAuthorizedRemote(
            final RemoteHandler handler, final Scheduler scheduler) {
        // The handler serves twice: as the queued delegate for sending, and directly for
        // reinitialize.
        return new HandledRemote(createQueuedRemote(handler, scheduler), handler);
    }

    /**
     * Messages the filter accepts go to the handler, the others to the provider factory's
     * connection; reinitializing reaches the handler.
     */
    public static RemoteHandler createFilteredRemote(
            final ProviderFactory providers, final RemoteHandler handler,
            final Filter<RemoteMessage> filter) {
        // providers.create() is called once, when this is built, for the side the filter rejects.
        return new HandledRemote(createSplittingRemote(providers.create(), handler, filter), handler);
    }

    /**
     * Messages the filter accepts go to the second remote, the others to the first. Shutting down
     * shuts down the first remote, then the second.
     */
    public static RemoteConnection route(final RemoteConnection firstRemote, final RemoteConnection secondRemote,
            final Filter<RemoteMessage> filter) {
        // Sends go straight to the split; only shutdown adds behavior.
        final RemoteConnection split = createSplittingRemote(firstRemote, secondRemote, filter);
        return new RemoteConnection() {

            @Override
            public void send(final List<RemoteMessage> messages, final ResponseCallback<RemoteResponse> callback) {
                split.send(messages, callback);
            }

            @Override
            public void shutdown(final ShutdownCallback callback) {
                // The second remote is shut down only after the first succeeds, and it gets the
                // caller's callback, which therefore signals that both are down. If the first
                // fails, the second is never shut down and the caller receives that failure.
                firstRemote.shutdown(new ShutdownCallback() {

                    @Override
                    public void onShutdownComplete() {
                        secondRemote.shutdown(callback);
                    }

                    @Override
                    public void onFailure(final Throwable t) {
                        callback.onFailure(t);
                    }
                });
            }
        };
    }

    /**
     * Sends and closes through the service, reinitializes through the handler behind it.
     */
    private static class HandledRemote implements RemoteHandler, ClosableRemoteConnection {

        /**
         * Receives send and close.
         */
        private final RemoteService service;

        /**
         * Receives reinitialize only.
         */
        private final RemoteHandler handler;

        @Override
        public void send(final List<RemoteMessage> messages,
                final ResponseCallback<RemoteResponse> callback) {
            service.send(messages, callback);
        }

        @Override
        public void close(final CompletionCallback completion) {
            service.close(completion);
        }

        @Override
        public void reinitialize(final StopCallback callback) {
            handler.reinitialize(callback);
        }

        HandledRemote(final RemoteService service, final RemoteHandler handler) {
            this.service = service;
            this.handler = handler;
        }
    }

}
