// 替身：H5 包更新服务（版本检查与包下载）、OAuth 服务（密码模式令牌与 H5 页的授权码）及平台网页容器和 H5 页打开的网页；由 h5.json 初始化，包与图片是 stubs/server/data/ 下的文件，签发的令牌存于内存。
package com.pelmedor.stubserver;

import static com.pelmedor.stubserver.StubServer.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class H5Module implements StubServer.Module {

    private final List<JsonObject> mPackages = new ArrayList<>();
    /** 账号 → 密码 */
    private final Map<String, String> mAccounts = new HashMap<>();
    /** 客户端 id → 密钥 */
    private final Map<String, String> mClients = new HashMap<>();
    /** 路径 → stubs/server/data 下的文件 */
    private final Map<String, String> mPictures = new HashMap<>();
    /** 签发的令牌 → 账号 */
    private final Map<String, String> mTokens = new HashMap<>();

    @Override
    public void register(StubServer server) {
        JsonObject data = StubServer.loadData("h5");
        for (JsonElement e : data.getAsJsonArray("packages")) {
            mPackages.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            mAccounts.put(o.get("username").getAsString(), o.get("password").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("clients")) {
            JsonObject o = e.getAsJsonObject();
            mClients.put(o.get("client_id").getAsString(), o.get("client_secret").getAsString());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pictures").entrySet()) {
            mPictures.put(e.getKey(), e.getValue().getAsString());
        }
        server.route("JHSoft.WCF/login/getVersion", this::version);
        for (JsonObject p : mPackages) {
            server.route(p.get("path").getAsString(), req -> packageFile(p));
        }
        server.route("oauth/token", this::token);
        server.route("oauth/code", this::code);
        server.route("OAPlus/view/login/login.html", req -> page("办公登录", "办公登录"));
        server.route("OAPlus/view/login/scanCode.html", this::scanCode);
        server.route("Mobile/MyYJBDetails", req -> page("我的服务", "我的易捷金币"));
        server.route("CockpitMobile/index", req -> page("企业驾驶舱", "企业驾驶舱"));
        server.route("h5pic/*", this::picture);
    }

    /** 组件的最新包：版本、下载路径与大小（MB）。 */
    private Object version(StubServer.Request req) throws IOException {
        JsonObject newest = null;
        for (JsonObject p : mPackages) {
            if ("www".equals(p.get("component").getAsString())
                    && (newest == null || compare(p.get("version").getAsString(), newest.get("version").getAsString()) > 0)) {
                newest = p;
            }
        }
        JsonObject rep = new JsonObject();
        if (newest != null) {
            long bytes = Files.size(file(newest.get("file").getAsString()));
            rep.addProperty("version", newest.get("version").getAsString());
            rep.addProperty("path", newest.get("path").getAsString());
            rep.addProperty("fileSize", String.format(Locale.ROOT, "%.2f", bytes / 1048576.0));
        }
        return rep;
    }

    private Object packageFile(JsonObject p) throws IOException {
        return Files.readAllBytes(file(p.get("file").getAsString()));
    }

    private Object token(StubServer.Request req) {
        // 账号与密码在 JSON 请求体中，不在地址里
        String user = StubServer.str(req.body(), "username");
        String secret = mClients.get(req.query("client_id"));
        if (!"password".equals(req.query("grant_type")) || secret == null || !secret.equals(req.query("client_secret"))) {
            throw new IllegalArgumentException("invalid_client");
        }
        String password = mAccounts.get(user);
        if (password == null || !password.equals(StubServer.str(req.body(), "password"))) {
            throw new IllegalArgumentException("invalid_grant");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, user);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        return o;
    }

    /** 给已登录用户打开 H5 页用的授权码。 */
    private Object code(StubServer.Request req) {
        JsonElement user = req.body().get("userId");
        if (user == null || user.isJsonNull() || user.getAsString().isEmpty()) {
            throw new IllegalArgumentException("no user");
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
        return o;
    }

    /** 电脑端登录页：用签发的令牌确认扫到的登录码。 */
    private Object scanCode(StubServer.Request req) {
        String account = mTokens.get(req.query("access_token"));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[&?])code=([^&]*)").matcher(req.rawQuery());
        String pcCode = m.find() ? m.group(1) : null;
        if (account == null || pcCode == null) {
            return page("扫码登录", "登录凭证无效");
        }
        return page("扫码登录", account + " 已确认电脑端登录");
    }

    private Object picture(StubServer.Request req) throws IOException {
        String f = mPictures.get(req.path());
        if (f == null) {
            throw new IllegalArgumentException("no picture " + req.path());
        }
        return Files.readAllBytes(file(f));
    }

    private static Path file(String name) {
        return Paths.get("stubs", "server", "data", name);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
