/*
 * Stand-in for the web translation service that translate.TextTranslator calls (the service
 * itself cannot be reached from here). It answers the app's requests in the service's JSON shape,
 * {"from":..,"to":..,"trans_result":[{"src":..,"dst":..}]}, one entry per line of q. No machine
 * translation is served: each dst is the source line marked with the target code, e.g.
 * "[en] 你好". Point the app at it with
 * System.setProperty(TextTranslator.URL_PROPERTY, server.getUrl()).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslateServer {
    public static final String PATH = "/api/trans/vip/translate";

    private final int port;
    private HttpServer server;

    /** A server on a free port of 127.0.0.1. */
    public TranslateServer() {
        this(0);
    }

    public TranslateServer(int port) {
        this.port = port;
    }

    /** Starts serving and returns the translate URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return getUrl();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String q = params.get("q");
        String from = params.get("from");
        String to = params.get("to");

        JsonObject answer = new JsonObject();
        // Only q, from and to are checked here; the service's appid, salt and sign parameters are
        // never read, so a request the service would reject for a missing or wrong signature is
        // answered in this stub.
        if (q == null || q.isEmpty() || from == null || from.isEmpty() || to == null || to.isEmpty()) {
            answer.addProperty("error_code", "54000");
            answer.addProperty("error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
        } else {
            // A from of auto is echoed back unchanged, whereas the service answers with the
            // language it detected.
            answer.addProperty("from", from);
            answer.addProperty("to", to);
            JsonArray results = new JsonArray();
            for (String line : q.split("\n")) {
                if (line.isEmpty()) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("src", line);
                entry.addProperty("dst", "[" + to + "] " + line);
                results.add(entry);
            }
            answer.add("trans_result", results);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
