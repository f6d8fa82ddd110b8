package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sync backend that AutoServerManager posts to: on loopback only, it records each
 * request body and answers every POST with the reply JSON it was started with, passed on as given.
 */
public final class SyncBackend {
    private final String reply;
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    public SyncBackend(String replyJson) {
        this.reply = replyJson;
    }

    public static SyncBackend fromFile(Path replyFile) throws IOException {
        return new SyncBackend(Files.readString(replyFile, StandardCharsets.UTF_8));
    }

    /** Starts on the given port (0 picks a free one) of the loopback address. */
    public SyncBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The URL to give the client in the system property quasaza.sync.url. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/v1/sync";
    }

    /** The request bodies received so far, oldest first. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                requests.add(body);
            }
            System.out.println("[sync-backend] request " + body);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        }
    }

    /** Usage: SyncBackend port replyFile */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: SyncBackend <port> <reply.json>");
            System.exit(2);
        }
        SyncBackend backend = fromFile(Path.of(args[1])).start(Integer.parseInt(args[0]));
        System.out.println("[sync-backend] listening on " + backend.getUrl());
    }
}
