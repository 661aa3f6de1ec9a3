package example;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import ajnx.callbacks.ResponseCallback;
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
 * node, resolves the node back and prints what the store answered.
 */
public class RpcExample {

    public static void main(final String[] args) throws Exception {
        final RpcHttpServer server = new RpcHttpServer(RemoteFactory.createRemote(new MemoryVersionStore()),
                CacheFactory.create());
        try {
            final RpcUrlRegistry registry = new RpcUrlRegistry();
            registry.registerUrls("realmrpc", Names.of(server.getUrl()));
            registry.registerUrls("example.realm", Names.of(server.getUrl()));
            final MessageRouter router = new MessageRouter(registry, new UrlConnectionProvider(10));

            for (final RemoteResponse response : send(router, dummy("first payload"), dummy("second payload"))) {
                System.out.println("echoed: " + ((DummyResponseData) response).payload);
            }

            final String node = "http://example.realm/notes";
            final CommitMessageData commit = new CommitMessageData(new ChainedVersionData(node, 0, "hello"),
                    new RelativeVersionData(new AddressableValue("http://example.realm", null), 0), null);
            System.out.println("committed: " + send(router, commit).get(0));

            final ResolveResponseData<?> resolved = (ResolveResponseData<?>) send(router,
                    new ResolveMessageData(new Reference<Addressable>(node), null)).get(0);
            System.out.println("resolved: " + resolved.versions);

            final CompletableFuture<Void> closed = new CompletableFuture<Void>();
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

    private static RemoteMessage dummy(final String payload) {
        final DummyMessageData message = new DummyMessageData();
        message.payload = payload;
        return message;
    }

}
