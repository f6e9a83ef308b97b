package com.facebook;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook's Graph API server, which is not rebuilt: GET /v2.10/me on 127.0.0.1.
 * For a token that a run registered it answers that user's profile, the requested fields it
 * holds; any other token gets HTTP 400 with an OAuth error. start() routes https:// URLs of this
 * JVM to it.
 */
public final class GraphApiServer {
    private static final Map<String, JSONObject> profiles = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static void addUser(String token, JSONObject profile) {
        profiles.put(token, profile);
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2.10/me", GraphApiServer::me);
        server.start();
        final int port = server.getAddress().getPort();
        // Unlike the real service, which is reached over TLS, each https URL opened in this JVM
        // goes as plain http to this loopback server, keeping path and query but dropping the
        // host. The JVM allows one such factory, so a second call would throw an Error, which the
        // null check above prevents.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
    }

    private static void me(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JSONObject profile = profiles.get(String.valueOf(query.get("access_token")));
        JSONObject body = new JSONObject();
        int status = 200;
        try {
            if (profile == null) {
                status = 400;
                body.put("error", new JSONObject().put("message", "Invalid OAuth access token.")
                        .put("type", "OAuthException").put("code", 190));
            } else {
                for (String field : query.getOrDefault("fields", "id").split(",")) {
                    // picture.width(200).height(200) asks for the picture field.
                    String name = field.split("\\.")[0];
                    if (profile.has(name)) {
                        body.put(name, profile.get(name));
                    }
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
