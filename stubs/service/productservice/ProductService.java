/*
 * Stand-in for the supplier's product service: a loopback HTTP server that answers part lookups
 * from the data file stubs/service/parts.json, so the app's lookup can run on this machine.
 */
package productservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Serves {@code GET /ccsg-product-iapi?item=N} on 127.0.0.1: 200 with the part, 404 for a part it
 * does not hold, 401 when the request carries no api-key header. The key is never checked further.
 */
public final class ProductService {

    /** The system property that PartFetchTask reads its base URL from. */
    public static final String URL_PROPERTY = "product.service.url";

    /** The api-key header of the last request, null when it had none. */
    public static volatile String lastApiKey;

    private static HttpServer server;
    private static int port;
    /** The parts data file, read when the server starts. */
    private static JsonObject parts;

    /**
     * Starts the server unless it runs: on a free port the first time, on the same port after
     * {@link #stop()}. Points {@link #URL_PROPERTY} at it.
     */
    public static synchronized void ensureRunning() {
        if (server != null) {
            return;
        }
        try {
            parts = JsonParser.parseString(Files.readString(Paths.get("stubs/service/parts.json"))).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/ccsg-product-iapi", ProductService::handle);
        server.start();
        port = server.getAddress().getPort();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    /** Stops the server, so requests find nobody answering until the next ensureRunning(). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        lastApiKey = exchange.getRequestHeaders().getFirst("api-key");
        // The app sends the one parameter "item".
        String query = exchange.getRequestURI().getRawQuery();
        String item = query != null && query.startsWith("item=")
                ? URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8) : null;
        JsonElement part = item == null ? null : parts.get(item);
        int status = lastApiKey == null ? 401 : part == null ? 404 : 200;
        String body = "{}";
        if (status == 200) {
            JsonObject result = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(part);
            result.add("parts", list);
            JsonObject reply = new JsonObject();
            reply.add("PartServiceResult", result);
            body = reply.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
