/*
 * Stand-in for the app's backend servers (API host, shop json host, forum, web pages, files).
 * None of the real hosts can be reached or may be called: this server listens on 127.0.0.1 and
 * the app reaches it through the JVM's HTTP proxy setting, so the request line carries the full
 * URL and the server routes on host and path. Its data lives in memory, seeded from the JSON files
 * in stubs/server/data, and every answer is computed from that data and the request.
 */
package org.dralador.market.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

    /** Answers one request: a JsonElement or String is sent as text, a byte[] as it is. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One request: method, host, path, the query and form parameters, the headers. */
    public static class Req {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** Headers to send back with the answer, such as Set-Cookie. */
        public final Map<String, String> replyHeaders = new HashMap<>();
        public byte[] body;

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static StubServer running;

    public final JsonObject db = new JsonObject();
    public final Gson gson = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer server;
    /** The port, kept for a restart so the proxy setting stays right; 0 picks a free one first. */
    private int port0;

    /** Starts the server once per process, points the JVM's HTTP proxy at it and returns it. */
    public static synchronized StubServer start() {
        if (running == null) {
            StubServer s = new StubServer();
            s.reset();
            s.listen();
            running = s;
        }
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops answering: the proxy still points here, so requests fail as with no network. */
    public void stop() {
        server.stop(0);
        server = null;
    }

    public void restart() {
        if (server == null) {
            listen();
        }
    }

    /** Reloads the seed data and the routes, undoing every change that requests made. */
    public synchronized void reset() {
        for (Map.Entry<String, JsonElement> e : new java.util.ArrayList<>(db.entrySet())) {
            db.remove(e.getKey());
        }
        File dir = new File(System.getProperty("user.dir"), "stubs/server/data");
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                try {
                    JsonObject o = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        db.add(e.getKey(), e.getValue());
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(f + ": " + e);
                }
            }
        }
        routes.clear();
        Routes.registerAll(this);
    }

    /** Routes a host and path, such as "203.0.113.10/api/v1/home/start", to a handler. */
    public void on(String hostAndPath, Handler handler) {
        routes.put(hostAndPath, handler);
    }

    private void listen() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        port0 = server.getAddress().getPort();
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port0));
        System.setProperty("http.nonProxyHosts", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        URI uri = ex.getRequestURI();
        req.method = ex.getRequestMethod();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":") && uri.getHost() == null) {
            host = host.substring(0, host.indexOf(':'));
        }
        int port = uri.getPort();
        req.host = port > 0 && port != 80 ? host + ":" + port : host;
        req.path = uri.getRawPath();
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseQuery(uri.getRawQuery(), req.params);
        req.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(req.body, StandardCharsets.UTF_8), req.params);
        }
        Handler h = routes.getOrDefault(req.host + req.path, this::picture);
        byte[] out;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        try {
            Object answer;
            synchronized (this) {
                answer = h == null ? null : h.handle(req);
            }
            if (answer == null) {
                status = 404;
                out = ("no route: " + req.host + req.path).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                contentType = req.path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                String text = answer instanceof JsonElement ? gson.toJson((JsonElement) answer) : answer.toString();
                if (req.path.endsWith(".htm") || req.path.endsWith(".html") || req.path.endsWith(".php") && !text.startsWith("{")) {
                    contentType = "text/html; charset=utf-8";
                }
                out = text.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        for (Map.Entry<String, String> e : req.replyHeaders.entrySet()) {
            ex.getResponseHeaders().set(e.getKey(), e.getValue());
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A picture that the data names, by its address, by its path on any host or by its file name
     * under the uploads (see ShowoffRoutes.url): one plain square coloured from its address; else none.
     */
    private Object picture(Req req) {
        String url = "http://" + req.host + req.path;
        String data = db.toString().replace("\\\"", "\"");
        boolean named = data.contains(url + '"') || data.contains('"' + req.path.substring(1) + '"')
                || url.startsWith(ShowoffRoutes.IMG) && data.contains('"' + url.substring(ShowoffRoutes.IMG.length()) + '"');
        return named && req.path.matches(".*\\.(png|jpe?g|gif)") ? png(url.hashCode() & 0xFFFFFF, 16, 16) : null;
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    // Helpers for the route classes.

    /** The seed collection of that name (a JSON array or object in the data files). */
    public JsonElement table(String name) {
        return db.get(name);
    }

    /** The first row of the table whose fields hold these values (key, value, key, value ...), or null. */
    public JsonObject find(String table, String... keysAndValues) {
        return find(table(table).getAsJsonArray(), keysAndValues);
    }

    /** The first of these rows whose fields hold these values (key, value, key, value ...), or null. */
    public static JsonObject find(Iterable<? extends JsonElement> rows, String... keysAndValues) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                JsonElement v = o.get(keysAndValues[i]);
                match &= v != null && !v.isJsonNull() && v.getAsString().equals(keysAndValues[i + 1]);
            }
            if (match) {
                return o;
            }
        }
        return null;
    }

    /** A PNG of one colour. */
    public static byte[] png(int rgb, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** {"code":code,"info":info,"data":data} as most endpoints answer. */
    public JsonObject answer(int code, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", info);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }
}
