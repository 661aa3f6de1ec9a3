package example;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import ajnx.callbacks.ResponseCallback;
import app.cache.CacheFactory;
import app.remote.cache.PayloadEchoRemote;
import app.utils.Names;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.DummyMessageData;
import nx.remote.messages.v01.DummyResponseData;
import nx.rpcclienturlconnection.internal.MessageRouter;
import nx.rpcclienturlconnection.internal.RpcUrlRegistry;
import rpcstub.RpcHttpServer;
import rpcstub.UrlConnectionProvider;

/**
 * Sends two dummy messages over HTTP to a local RPC server that echoes them, and prints the
 * echoed payloads in order.
 */
public class RpcExample {

    public static void main(final String[] args) throws Exception {
        final RpcHttpServer server = new RpcHttpServer(new PayloadEchoRemote(), CacheFactory.create());
        try {
            final RpcUrlRegistry registry = new RpcUrlRegistry();
            registry.registerUrls("realmrpc", Names.of(server.getUrl()));
            final MessageRouter router = new MessageRouter(registry, new UrlConnectionProvider(10));

            final List<RemoteMessage> messages = Names.of(dummy("first payload"), dummy("second payload"));
            final CompletableFuture<List<RemoteResponse>> answer = new CompletableFuture<List<RemoteResponse>>();
            router.send(messages, new ResponseCallback<RemoteResponse>() {

                @Override
                public void onSuccess(final List<RemoteResponse> responses) {
                    answer.complete(responses);
                }

                @Override
                public void onFailure(final Throwable t) {
                    answer.completeExceptionally(t);
                }
            });
            for (final RemoteResponse response : answer.get()) {
                System.out.println("echoed: " + ((DummyResponseData) response).payload);
            }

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

    private static RemoteMessage dummy(final String payload) {
        final DummyMessageData message = new DummyMessageData();
        message.payload = payload;
        return message;
    }

}
