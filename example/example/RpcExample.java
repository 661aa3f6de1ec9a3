/*
 * Each asynchronous call runs as a blocking step: a CompletableFuture is completed from the call's
 * success or failure callback, and main waits on get, so a step starts only after the one before
 * it has answered. The raw message steps use the router directly, and the client steps use a
 * gateway built on that same router, so both reach the one local server. A failure comes out of
 * get as an ExecutionException, ends main, and the server is still stopped.
 */
package example;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import ajnx.callbacks.AppendCallback;
import ajnx.callbacks.CommitCallback;
import ajnx.callbacks.LoadCallback;
import ajnx.callbacks.ResponseCallback;
import ajnx.core.ValueInfo;
import ajnx.gateway.Gateway;
import ajnx.results.AppendResult;
import ajnx.results.LoadResult;
import app.client.factory.ClientSetup;
import app.cache.CacheFactory;
import app.remote.RemoteFactory;
import app.utils.Names;
import memory.MemoryVersionStore;
import nx.core.Addressable;
import nx.core.decorators.v01.AddressableValue;
import nx.core.nodes.v01.Reference;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.CommitMessageData;
import nx.remote.messages.v01.DummyMessageData;
import nx.remote.messages.v01.DummyResponseData;
import nx.remote.messages.v01.ResolveMessageData;
import nx.remote.messages.v01.ResolveResponseData;
import nx.rpcclienturlconnection.internal.MessageRouter;
import nx.rpcclienturlconnection.internal.RpcUrlRegistry;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;
import rpcstub.RpcHttpServer;
import rpcstub.UrlConnectionProvider;

/**
 * Starts a local RPC server with the server pipeline over an in-memory version store behind it.
 * Sends two dummy messages and prints the echoed payloads in order, then commits a version of a
 * node, resolves the node back and prints what the store answered. Last, a client session over the
 * same RPC client appends a value to the node, commits, loads the node in a new context and prints
 * the value.
 */
public class RpcExample {

    public static void main(final String[] args) throws Exception {
        // The server is created before the try, so the finally can always stop it; if construction
        // itself throws, there is nothing to stop.
        final RpcHttpServer server = new RpcHttpServer(RemoteFactory.createRemote(new MemoryVersionStore()),
                CacheFactory.create());
        try {
            final RpcUrlRegistry registry = new RpcUrlRegistry();
            // Both names map to the one server URL, and the node URIs used below sit under
            // example.realm.
            registry.registerUrls("realmrpc", Names.of(server.getUrl()));
            registry.registerUrls("example.realm", Names.of(server.getUrl()));
            final MessageRouter router = new MessageRouter(registry, new UrlConnectionProvider(10));

            // Both dummies go in one batch, and the responses come back in message order, so the
            // first payload prints before the second. The cast holds only if the server answers a
            // dummy with DummyResponseData.
            for (final RemoteResponse response : send(router, dummy("first payload"), dummy("second payload"))) {
                System.out.println("echoed: " + ((DummyResponseData) response).payload);
            }

            final String node = "http://example.realm/notes";
            final CommitMessageData commit = new CommitMessageData(new ChainedVersionData(node, 0, "hello"),
                    new RelativeVersionData(new AddressableValue("http://example.realm", null), 0), null);
            // One message in gives one response out, so index 0 is the commit's answer.
            System.out.println("committed: " + send(router, commit).get(0));

            // Resolving the same node URI asks the store for what the commit above wrote.
            final ResolveResponseData<?> resolved = (ResolveResponseData<?>) send(router,
                    new ResolveMessageData(new Reference<Addressable>(node), null)).get(0);
            System.out.println("resolved: " + resolved.versions);

            final Gateway gateway = ClientSetup.createConfig(router, "example").getEnvironment();
            // begin() gives a fresh context; the append below works in it, and the commit sends
            // its changes.
            final ValueInfo context = load(gateway, node, gateway.begin());
            final CompletableFuture<Void> appended = new CompletableFuture<Void>();
            // The commit runs inside the append's onSuccess, so it starts only once the value is
            // in the context. Either failure completes the future exceptionally.
            gateway.append(gateway.value("a note").createValue("first")).to(node).in(context)
                    .and(new AppendCallback<Object>() {

                        @Override
                        public void onSuccess(final AppendResult<Object> result) {
                            gateway.commit(context).and(new CommitCallback() {

                                @Override
                                public void onSuccess() {
                                    appended.complete(null);
                                }

                                @Override
                                public void onFailure(final Throwable error) {
                                    appended.completeExceptionally(error);
                                }
                            });
                        }

                        @Override
                        public void onFailure(final Throwable error) {
                            appended.completeExceptionally(error);
                        }
                    });
            // This blocks until the commit has answered; loading before that could miss the new
            // value.
            appended.get();
            // This is a second, separate context, so the printed value comes from this load and
            // not from the context that appended it.
            final ValueInfo loaded = load(gateway, node, gateway.begin());
            // The child path ends in first, the name given to createValue above.
            System.out.println("client loaded: " + gateway.get(node + "/first").in(loaded));

            final CompletableFuture<Void> closed = new CompletableFuture<Void>();
            // The router is closed and awaited before the finally stops the server.
            router.close(new de.mxro.server.CompletionCallback() {

                @Override
                public void onSuccess() {
                    closed.complete(null);
                }

                @Override
                public void onFailure(final Throwable t) {
                    closed.completeExceptionally(t);
                }
            });
            closed.get();
        } finally {
            server.stop();
        }
    }

    /**
     * Names.of turns the varargs into the message list. The callback gets one response per
     * message, in order, and get rethrows a failure.
     */
    private static List<RemoteResponse> send(final MessageRouter router, final RemoteMessage... messages)
            throws Exception {
        final CompletableFuture<List<RemoteResponse>> answer = new CompletableFuture<List<RemoteResponse>>();
        router.send(Names.of(messages), new ResponseCallback<RemoteResponse>() {

            @Override
            public void onSuccess(final List<RemoteResponse> responses) {
                answer.complete(responses);
            }

            @Override
            public void onFailure(final Throwable t) {
                answer.completeExceptionally(t);
            }
        });
        return answer.get();
    }

    /**
     * This blocks until the load answers and returns the context holding the loaded node; the
     * given context is only where the load runs.
     */
    private static ValueInfo load(final Gateway gateway, final String node, final ValueInfo context)
            throws Exception {
        final CompletableFuture<ValueInfo> loaded = new CompletableFuture<ValueInfo>();
        gateway.load(node).in(context).and(new LoadCallback() {

            @Override
            public void onSuccess(final LoadResult<Object> result) {
                loaded.complete(result.valueInfo());
            }

            @Override
            public void onFailure(final Throwable error) {
                loaded.completeExceptionally(error);
            }
        });
        return loaded.get();
    }

    /**
     * Only payload is set, and the server echoes it back in its response.
     */
    private static RemoteMessage dummy(final String payload) {
        final DummyMessageData message = new DummyMessageData();
        message.payload = payload;
        return message;
    }

}
