/*
 * Stand-in for the RPC server at the far end of the URL connection: a localhost HTTP endpoint
 * (com.sun.net.httpserver) that reads the request format RequestEncoder writes, hands the
 * messages to a RemoteConnection of the project and answers in the format ResponseDecoder reads.
 */
package rpcstub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ajnx.callbacks.ResponseCallback;
import app.cache.CacheConfig;
import nx.remote.RemoteConnection;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.rpcclient.messages.RPCResponseList;

public class RpcHttpServer {

    private final HttpServer server;

    private final RemoteConnection remote;

    private final CacheConfig protocol;

    private final ExecutorService threads = Executors.newCachedThreadPool();

    /**
     * Starts serving on localhost at a free port.
     */
    public RpcHttpServer(final RemoteConnection remote, final CacheConfig protocol) throws IOException {
        this.remote = remote;
        this.protocol = protocol;
        this.server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(threads);
        server.start();
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/rpc";
    }

    public void stop() {
        server.stop(0);
        threads.shutdown();
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final ByteArrayOutputStream reply = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(reply);
        try (InputStream body = exchange.getRequestBody()) {
            final DataInputStream in = new DataInputStream(body);
            final int kind = in.readInt();
            final int version = in.readByte();
            if (kind != 1 || version != protocol.getVersion()) {
                throw new IOException("Unsupported request: kind [" + kind + "], version [" + version + "]");
            }
            @SuppressWarnings("unchecked")
            final List<RemoteMessage> messages = (List<RemoteMessage>) protocol.getSerializer().read(in);
            final CompletableFuture<List<RemoteResponse>> answer = new CompletableFuture<List<RemoteResponse>>();
            remote.send(messages, new ResponseCallback<RemoteResponse>() {

                @Override
                public void onSuccess(final List<RemoteResponse> responses) {
                    answer.complete(responses);
                }

                @Override
                public void onFailure(final Throwable t) {
                    answer.completeExceptionally(t);
                }
            });
            final RPCResponseList responses = new RPCResponseList(answer.join());
            out.writeInt(100);
            out.writeInt(protocol.getVersion());
            protocol.getSerializer().write(responses, out);
        } catch (final Exception e) {
            reply.reset();
            out.writeInt(200);
            out.writeInt(protocol.getVersion());
            protocol.getSerializer().write(e instanceof CompletionException ? e.getCause() : e, out);
        }
        out.flush();
        exchange.sendResponseHeaders(200, reply.size());
        try (OutputStream responseBody = exchange.getResponseBody()) {
            reply.writeTo(responseBody);
        }
    }

}
