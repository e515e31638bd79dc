package com.bradedex.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the shop's backend: an HTTP server on 127.0.0.1 that takes the app's push token and
 * session post, keeps each pair as "session=token", and answers 400 to a body without both.
 */
public final class ShopBackendStandIn implements Closeable {
    public static final int PORT = 18080;

    private final HttpServer server;
    private final List<String> bindings = new CopyOnWriteArrayList<>();

    public ShopBackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/app/token/initialize", this::initialize);
        server.start();
    }

    public List<String> bindings() {
        return bindings;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void initialize(HttpExchange exchange) throws IOException {
        int status = 405;
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject body = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String sess = body.has("sess") ? body.get("sess").getAsString() : "";
            String token = body.has("token") ? body.get("token").getAsString() : "";
            status = sess.isEmpty() || token.isEmpty() ? 400 : 200;
            if (status == 200) {
                bindings.add(sess + "=" + token);
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
