// Stand-in for the vendor's HTTP server (purchase checks, ad and update settings), which this
// machine cannot reach. Tests and the start set it up: they start it on 127.0.0.1, give it tokens
// and values, and point the app's "server" setting at url().
package hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class VendorServer {
    private final HttpServer server;
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Object> ad = new LinkedHashMap<>();
    private final Map<String, Object> update = new LinkedHashMap<>();

    /** A server on an ephemeral port of 127.0.0.1. */
    public VendorServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/verifyPurchases", exchange ->
                answer(exchange, String.valueOf(isRegistered(query(exchange, "purchaseToken")))));
        server.createContext("/ad", exchange -> answer(exchange, json(ad)));
        server.createContext("/update", exchange -> answer(exchange, json(update)));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, "http://127.0.0.1:PORT". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Makes /verifyPurchases answer true for this purchase token. */
    public synchronized void registerToken(String token) {
        tokens.add(token);
    }

    /** Adds a key to the JSON object /ad answers. */
    public synchronized void setAd(String key, Object value) {
        ad.put(key, value);
    }

    /** Adds a key to the JSON object /update answers. */
    public synchronized void setUpdate(String key, Object value) {
        update.put(key, value);
    }

    private synchronized boolean isRegistered(String token) {
        return tokens.contains(token);
    }

    private synchronized String json(Map<String, Object> values) {
        return new JSONObject(values).toString();
    }

    /** The decoded value of one query parameter, or null. */
    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(name) && parts.length == 2) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
