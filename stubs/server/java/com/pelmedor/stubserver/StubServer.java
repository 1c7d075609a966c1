// Stands in for the platform's web services (the LVP, SNS, store and business-enter services and the
// pages and files the app fetches): a loopback HTTP server that keeps its data in memory, seeded from
// stubs/server/data/<area>.json. Each area registers its endpoints in its own Module class.
package com.pelmedor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** The endpoints of one area. */
    public interface Module {
        void register(StubServer server);
    }

    /** One endpoint: the returned object is written as JSON (a String as it is, a byte[] as a file). */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** One line per area. */
    static final Module[] MODULES = {
        new VideoModule(),
        new CommonsModule(),
        new TurnViewModule(),
        new StoreMapModule(),
        new H5Module(),
        new StoreApplyModule(),
        new LiveModule(),
        new AreaModule(),
    };

    public static final int DEFAULT_PORT = 18080;

    private static final Gson GSON = new Gson();

    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final Map<String, Handler> mPrefixRoutes = new LinkedHashMap<>();
    private HttpServer mServer;
    private ExecutorService mExecutor;

    /** Starts a server with every module on the loopback port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        for (Module module : MODULES) {
            module.register(server);
        }
        server.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.mServer.createContext("/", server::serve);
        server.mExecutor = Executors.newCachedThreadPool();
        server.mServer.setExecutor(server.mExecutor);
        server.mServer.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** path: the URL path without the leading "/"; a path ending in "*" matches every path it starts. */
    public void route(String path, Handler h) {
        if (path.endsWith("*")) {
            mPrefixRoutes.put(path.substring(0, path.length() - 1), h);
        } else {
            mRoutes.put(path, h);
        }
    }

    /** The seed data of an area: stubs/server/data/&lt;area&gt;.json. */
    public static JsonObject loadData(String area) {
        Path file = Paths.get("stubs", "server", "data", area + ".json");
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("no data file " + file.toAbsolutePath(), e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        URI uri = ex.getRequestURI();
        String path = uri.getRawPath();
        if (uri.getScheme() == null && uri.getRawAuthority() != null) {
            // "//a/b" (a base ending in "/" plus a path starting with "/") reads as authority "a"
            path = uri.getRawAuthority() + path;
        }
        path = path.replaceAll("/{2,}", "/").replaceFirst("^/", "");
        path = URLDecoder.decode(path, "UTF-8");
        try {
            Handler h = find(path);
            if (h == null) {
                status = 404;
                result = error("no endpoint: " + path);
            } else {
                Request req = new Request(ex, path);
                synchronized (this) {
                    result = h.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = error(String.valueOf(e));
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (result instanceof byte[]) {
            out = (byte[]) result;
            type = "application/octet-stream";
        } else {
            String text = result instanceof String ? (String) result : GSON.toJson(result);
            if (text.startsWith("<")) {
                type = "text/html; charset=utf-8";
            }
            out = text.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Handler find(String path) {
        Handler h = mRoutes.get(path);
        if (h != null) {
            return h;
        }
        for (Map.Entry<String, Handler> e : mPrefixRoutes.entrySet()) {
            if (path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", false);
        o.addProperty("Message", message);
        return o;
    }

    /** One request: its JSON body, its query parameters and its method. */
    public static class Request {
        private final String mMethod;
        private final String mPath;
        private final String mText;
        private final String mRawQuery;
        private final Map<String, String> mQuery = new HashMap<>();
        private JsonObject mBody;

        Request(HttpExchange ex, String path) throws IOException {
            mMethod = ex.getRequestMethod();
            mPath = path;
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                mText = buf.toString("UTF-8");
            }
            String raw = ex.getRequestURI().getRawQuery();
            mRawQuery = raw == null ? "" : raw;
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    mQuery.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
        }

        /** The JSON object sent; empty for a GET or a body that is no JSON object. */
        public JsonObject body() {
            if (mBody == null) {
                mBody = new JsonObject();
                try {
                    JsonElement e = JsonParser.parseString(mText);
                    if (e.isJsonObject()) {
                        mBody = e.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: an empty body
                }
            }
            return mBody;
        }

        public String query(String name) {
            return mQuery.get(name);
        }

        /** The body as text. */
        public String text() {
            return mText;
        }

        /** The query string as sent (still URL-encoded, e.g. for a GBK-encoded value). */
        public String rawQuery() {
            return mRawQuery;
        }

        public String method() {
            return mMethod;
        }

        /** The path as routed (no leading "/", "//" made one). */
        public String path() {
            return mPath;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("stub server on http://127.0.0.1:" + server.getPort() + "/");
        Thread.currentThread().join();
    }
}
