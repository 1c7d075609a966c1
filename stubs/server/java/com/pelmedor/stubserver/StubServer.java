// 替身：平台的各项网络服务（LVP、SNS、门店、商家入驻服务及应用取用的网页与文件）；本机回环地址上的 HTTP 服务，数据存于内存，由 stubs/server/data/<区域>.json 初始化，每个区域在自己的 Module 类里登记接口。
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

    /** 一个区域的接口。 */
    public interface Module {
        void register(StubServer server);
    }

    /** 一个接口：返回的对象写成 JSON（String 原样写出，byte[] 作为文件）。 */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** 每个区域一行。 */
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

    /** 在回环地址的端口上启动含全部模块的服务器（0 表示任一空闲端口）。 */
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

    /** 本服务器的根地址，以 "/" 结尾。 */
    public String base() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** path：不带开头 "/" 的 URL 路径；以 "*" 结尾的路径匹配以其开头的所有路径。 */
    public void route(String path, Handler h) {
        if (path.endsWith("*")) {
            mPrefixRoutes.put(path.substring(0, path.length() - 1), h);
        } else {
            mRoutes.put(path, h);
        }
    }

    /** 一个区域的初始数据：stubs/server/data/&lt;区域&gt;.json。 */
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
            // "//a/b"（以 "/" 结尾的根地址加以 "/" 开头的路径）会被读成主机 "a"
            path = uri.getRawAuthority() + path;
        }
        path = path.replaceAll("/{2,}", "/").replaceFirst("^/", "");
        path = URLDecoder.decode(path, "UTF-8");
        try {
            Handler h = find(path);
            if (h == null) {
                status = 404;
                result = failed("no endpoint: " + path);
            } else {
                Request req = new Request(ex, path);
                synchronized (this) {
                    result = h.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = failed(String.valueOf(e));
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

    /** 服务的通用应答：IsSuccess 与 Message。 */
    public static JsonObject reply(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", ok);
        o.addProperty("Message", message);
        return o;
    }

    /** 成功应答，消息为空。 */
    public static JsonObject ok() {
        return reply(true, "");
    }

    /** 失败应答，带消息。 */
    public static JsonObject failed(String message) {
        return reply(false, message);
    }

    /** o 中 key 的字符串值；o 为 null、无此键或值为 null 时为 ""。 */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** 一个简单的网页：标题与一行大字。 */
    public static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + body + "</h1></body></html>";
    }

    /** 一个请求：JSON 请求体与查询参数。 */
    public static class Request {
        private final String mPath;
        private final String mText;
        private final String mRawQuery;
        private final Map<String, String> mQuery = new HashMap<>();
        private JsonObject mBody;

        Request(HttpExchange ex, String path) throws IOException {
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

        /** 发来的 JSON 对象；GET 或请求体不是 JSON 对象时为空对象。 */
        public JsonObject body() {
            if (mBody == null) {
                mBody = new JsonObject();
                try {
                    JsonElement e = JsonParser.parseString(mText);
                    if (e.isJsonObject()) {
                        mBody = e.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                    // 不是 JSON：当作空请求体
                }
            }
            return mBody;
        }

        public String query(String name) {
            return mQuery.get(name);
        }

        /** 请求体文本。 */
        public String text() {
            return mText;
        }

        /** 原样的查询串（仍是 URL 编码，例如用于 GBK 编码的值）。 */
        public String rawQuery() {
            return mRawQuery;
        }

        /** 路由用的路径（无开头 "/"，"//" 合为一个）。 */
        public String path() {
            return mPath;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("stub server on " + server.base());
        Thread.currentThread().join();
    }
}
