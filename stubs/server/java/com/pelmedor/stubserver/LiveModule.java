// 替身：直播相关服务（StoreQuerySV 直播门店、CommentQuerySV 门店评论、LiveManageSV 直播）及门店与直播的 H5 页、图片、直播流；门店取自 storemap.json 并补上 live.json 的直播信息。
package com.pelmedor.stubserver;

import static com.pelmedor.stubserver.StubServer.failed;
import static com.pelmedor.stubserver.StubServer.ok;
import static com.pelmedor.stubserver.StubServer.page;
import static com.pelmedor.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveModule implements StubServer.Module {
    private static final String STORE = "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/";
    private static final String LVP = "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/";
    /** 超过这个时长（秒）的鉴权 key 不能再播放。 */
    private static final long KEY_LIFE_SECONDS = 1800;
    /** 各图片用的 1x1 PNG。 */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    private StubServer mServer;
    private JsonObject mData;
    private final List<JsonObject> mStores = new ArrayList<>();
    private final List<JsonObject> mLives = new ArrayList<>();
    /** 每个用户赞过的门店 / 直播 id */
    private final Map<String, Set<String>> mPraised = new HashMap<>();

    @Override
    public void register(StubServer server) {
        mServer = server;
        mStores.clear();
        mLives.clear();
        mPraised.clear();
        mData = StubServer.loadData("live");
        JsonObject extras = mData.getAsJsonObject("storeExtras");
        for (JsonElement e : StubServer.loadData("storemap").getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!"canyin".equals(str(s, "storeType"))) {
                continue;
            }
            JsonObject extra = extras.getAsJsonObject(str(s, "storeId"));
            JsonObject store = s.deepCopy();
            if (extra != null) {
                for (Map.Entry<String, JsonElement> x : extra.entrySet()) {
                    store.add(x.getKey(), x.getValue());
                }
            }
            if (!store.has("restaurantType")) {
                store.addProperty("restaurantType", str(mData, "defaultRestaurantType"));
            }
            if (!store.has("storeStatus")) {
                store.addProperty("storeStatus", 1);
            }
            mStores.add(store);
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : mData.getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject().deepCopy();
            if (live.has("jhmac")) {
                live.addProperty("authKey", newKey(now - (live.has("authKeyAge") ? live.get("authKeyAge").getAsLong() : 0)));
            }
            mLives.add(live);
        }
        server.route(STORE + "getStoreFilterInfos", req -> storeFilter(req.body()));
        server.route(STORE + "getStoreInfos", req -> storeList(req.body().getAsJsonObject("getStoreInfosSearchDTO")));
        server.route(STORE + "getStoreDetailInfoTwo", req -> storeDetail(req.body().getAsJsonObject("getStoreDetailInfoSearchDTO")));
        server.route(STORE + "storePraise", req -> storePraise(req.body().getAsJsonObject("storePraiseSearchDTO")));
        server.route("Pelmedor.AMP.SNS.SV.CommentQuerySV.svc/GetCommentsByShowType", req -> comments(req.body()));
        server.route(LVP + "getLiveDetailThree", req -> liveDetail(req.body().getAsJsonObject("getLiveDetailNewDTO")));
        server.route(LVP + "getJHLiveAuthKey", req -> authKey(req.body()));
        server.route(LVP + "getFirstPageSourcesNew", req -> req.body().has("arg") ? devices(req.body().getAsJsonObject("arg")) : sources(req.body(), true));
        server.route(LVP + "getLiveSourcesNew", req -> sources(req.body(), false));
        server.route(LVP + "getLiveCategorysNew", req -> categorys("categorys", "categorys", req.body()));
        server.route(LVP + "getJhLiveTabs", req -> categorys("tabs", "tabs", req.body()));
        server.route(LVP + "praiseLive", req -> livePraise(req.body().getAsJsonObject("livePraiseDTO")));
        server.route("AStore/Store/storeDetail", req -> page("门店详情", "门店详情 " + name(findStore(req.query("storeId")), "storeName")));
        server.route("Live/LiveDetail", req -> page("直播详情", "直播详情 " + name(findLive(req.query("liveId")), "liveName")));
        server.route("live/comment", req -> page("评论", "评论 " + req.query("BusinessId")));
        server.route("live/pic/*", req -> PNG);
        server.route("live/stream", this::stream);
    }

    private static int num(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static String name(JsonObject o, String key) {
        return o == null ? "不存在" : str(o, key);
    }

    private static String newKey(long seconds) {
        return seconds + "-0-0-" + Long.toHexString(seconds * 31 + 7);
    }

    private static JsonObject kv(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** "110000" → "11"，"110100" → "1101"，"110105" → "110105"。 */
    private static String areaPrefix(String code) {
        String p = code == null ? "" : code;
        while (p.endsWith("00")) {
            p = p.substring(0, p.length() - 2);
        }
        return p;
    }

    private JsonObject findStore(String storeId) {
        for (JsonObject s : mStores) {
            if (str(s, "storeId").equals(storeId)) {
                return s;
            }
        }
        return null;
    }

    private JsonObject findLive(String liveId) {
        for (JsonObject l : mLives) {
            if (str(l, "liveId").equals(liveId)) {
                return l;
            }
        }
        return null;
    }

    private boolean inArea(JsonObject store, String areaCode) {
        return str(store, "areaCode").startsWith(areaPrefix(areaCode));
    }

    private List<JsonObject> filtered(JsonArray items, String areaCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("area") || str(o, "area").startsWith(areaPrefix(areaCode))) {
                list.add(kv(str(o, "id"), str(o, "name")));
            }
        }
        return list;
    }

    private void group(JsonObject res, String prefix, String name, int index, List<JsonObject> data) {
        res.addProperty(prefix + "Show", !data.isEmpty());
        res.addProperty(prefix + "Name", name);
        res.addProperty(prefix + "Index", index);
        JsonArray arr = new JsonArray();
        data.forEach(arr::add);
        res.add(prefix + "Data", arr);
    }

    /** 一个区域的筛选组：分类、其下的区县、附近距离、商圈、市场、等级。 */
    private Object storeFilter(JsonObject body) {
        String code = str(body, "areaCode");
        JsonObject res = ok();
        group(res, "category", "分类", 1, filtered(mData.getAsJsonArray("categories"), ""));
        Map<String, JsonObject> cities = new java.util.LinkedHashMap<>();
        for (JsonElement e : mData.getAsJsonArray("districts")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "code").startsWith(areaPrefix(code))) {
                JsonObject city = cities.computeIfAbsent(str(d, "parent"), k -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("name", str(d, "parentName"));
                    c.add("data", new JsonArray());
                    return c;
                });
                city.getAsJsonArray("data").add(kv(str(d, "code"), str(d, "name")));
            }
        }
        res.addProperty("areaShow", !cities.isEmpty());
        res.addProperty("areaName", "区域");
        res.addProperty("areaIndex", 2);
        JsonArray areaData = new JsonArray();
        cities.values().forEach(areaData::add);
        res.add("areaData", areaData);
        group(res, "nearby", "附近", 3, filtered(mData.getAsJsonArray("nearby"), ""));
        group(res, "tradeArea", "商圈", 4, filtered(mData.getAsJsonArray("tradeAreas"), code));
        group(res, "market", "市场", 5, filtered(mData.getAsJsonArray("markets"), code));
        group(res, "grade", "等级", 6, filtered(mData.getAsJsonArray("grades"), ""));
        return res;
    }

    private static long distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    /** 客户端的筛选类型编号：1 分类，2 区县，3 附近（米），4 商圈，5 市场，6 等级。 */
    private static boolean matchesFilter(JsonObject s, int type, String id, long metres) {
        switch (type) {
            case 1: return str(s, "restaurantType").equals(id);
            case 2: return str(s, "areaCode").startsWith(areaPrefix(id));
            case 3: return metres <= Long.parseLong(id);
            case 4: return str(s, "tradeArea").equals(id);
            case 5: return str(s, "market").equals(id);
            case 6: return str(s, "govGrade").startsWith(id + "|");
            default: return true;
        }
    }

    private String categoryName(String id) {
        for (JsonElement e : mData.getAsJsonArray("categories")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** 一个区域（及筛选条件）下的餐饮门店，由近到远，分页，附总数。 */
    private Object storeList(JsonObject q) {
        double lat = q.has("lat") ? q.get("lat").getAsDouble() : 0, lng = q.has("lng") ? q.get("lng").getAsDouble() : 0;
        int type = num(q, "filterType");
        String id = str(q, "filterId");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : mStores) {
            long metres = distance(lat, lng, Double.parseDouble(str(s, "ordinateLat")), Double.parseDouble(str(s, "ordinateLon")));
            if (!inArea(s, str(q, "areaCode")) || (type != 0 && !id.isEmpty() && !matchesFilter(s, type, id, metres))) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[] {"appId", "storeId", "shopAppId", "storeName", "equipmentStatus", "watchNum", "praiseNum"}) {
                item.add(key, s.get(key));
            }
            item.addProperty("storePicUrl", mServer.base() + "live/pic/" + str(s, "storeId") + ".png");
            item.addProperty("level", str(s, "govGrade"));
            item.addProperty("restaurantType", categoryName(str(s, "restaurantType")));
            item.addProperty("area", str(s, "cityName"));
            item.addProperty("distance", metres < 1000 ? metres + "m" : String.format("%.1fkm", metres / 1000.0));
            item.addProperty("metres", metres);
            hits.add(item);
        }
        hits.sort(Comparator.comparingLong(o -> o.get("metres").getAsLong()));
        int pageIndex = Math.max(1, num(q, "pageIndex")), pageSize = Math.max(1, num(q, "pageSize"));
        int from = (pageIndex - 1) * pageSize;
        JsonArray datas = new JsonArray();
        for (int i = from; i < Math.min(hits.size(), from + pageSize); i++) {
            hits.get(i).remove("metres");
            datas.add(hits.get(i));
        }
        JsonObject res = ok();
        res.add("datas", datas);
        res.addProperty("total", hits.size());
        return res;
    }

    private JsonArray keysOf(JsonObject live) {
        JsonArray keys = new JsonArray();
        if (live.has("authKey")) {
            keys.add(key("auth_key", str(live, "authKey")));
            keys.add(key("jhmac", str(live, "jhmac")));
            keys.add(key("jhno", str(live, "jhno")));
        }
        keys.add(key("liveId", str(live, "liveId")));
        return keys;
    }

    private static JsonObject key(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("keyName", name);
        o.addProperty("keyValue", value);
        return o;
    }

    private JsonArray images(JsonObject s, String key) {
        JsonArray arr = new JsonArray();
        if (s.has(key)) {
            for (JsonElement e : s.getAsJsonArray(key)) {
                JsonObject img = new JsonObject();
                img.addProperty("imageUrl", e.getAsString().replace("{base}", mServer.base()));
                arr.add(img);
            }
        }
        return arr;
    }

    /** 一个门店及其直播；每次查看计一次浏览。 */
    private Object storeDetail(JsonObject q) {
        JsonObject s = findStore(str(q, "storeId"));
        if (s == null) {
            throw new IllegalArgumentException("门店不存在");
        }
        s.addProperty("watchNum", num(s, "watchNum") + 1);
        JsonObject res = ok();
        for (String key : new String[] {"storeId", "storeName", "storeAddress", "ordinateLat", "ordinateLon", "provinceName",
                "cityName", "govGrade", "storeTel", "businessHours", "storeDes", "storeStatus", "reportInfo", "reportTel"}) {
            if (s.has(key)) {
                res.add(key, s.get(key));
            }
        }
        res.addProperty("watchNum", str(s, "watchNum"));
        res.addProperty("praiseNum", str(s, "praiseNum"));
        res.addProperty("evelyn720Url", str(s, "evelyn720Url").replace("{base}", mServer.base()));
        res.addProperty("govGradeImage", mServer.base() + "live/pic/grade-" + str(s, "govGrade").replace("|", "") + ".png");
        res.addProperty("commentUrl", mServer.base() + "live/comment?jhparams=AppId,UserId,BusinessId,Title");
        res.addProperty("shareShortUrl", mServer.base() + "live/share/" + str(s, "storeId"));
        res.addProperty("shareContent", str(s, "storeDes"));
        res.add("permit", images(s, "permit"));
        res.add("healthCert", images(s, "healthCert"));
        res.add("supplier", images(s, "supplier"));
        JsonArray lives = new JsonArray();
        for (JsonObject l : mLives) {
            if (str(l, "storeId").equals(str(s, "storeId"))) {
                JsonObject info = new JsonObject();
                info.add("liveId", l.get("liveId"));
                info.add("liveName", l.get("liveName"));
                info.add("liveType", l.get("liveType"));
                info.addProperty("liveImgUrl", mServer.base() + "live/pic/" + str(l, "liveId") + ".png");
                info.addProperty("isDefault", l.has("isDefault") && l.get("isDefault").getAsBoolean());
                info.addProperty("playType", l.has("playType") ? str(l, "playType") : "-1");
                info.addProperty("maxP2Pnum", l.has("maxP2Pnum") ? str(l, "maxP2Pnum") : "0");
                info.add("liveKeys", keysOf(l));
                lives.add(info);
            }
        }
        res.add("liveInfos", lives);
        return res;
    }

    private Set<String> praised(String userId) {
        return mPraised.computeIfAbsent(userId == null ? "" : userId, k -> new HashSet<>());
    }

    /** operateType 1 点赞，-1 取消；每个用户一次。 */
    private Object storePraise(JsonObject q) {
        JsonObject s = findStore(str(q, "storeId"));
        if (s == null) {
            return failed("门店不存在");
        }
        return praise(s, str(q, "storeId"), str(q, "userId"), num(q, "operateType"));
    }

    private JsonObject praise(JsonObject target, String id, String userId, int operate) {
        Set<String> mine = praised(userId);
        if (operate == 1 ? !mine.add(id) : !mine.remove(id)) {
            return failed(operate == 1 ? "已赞过" : "未赞过");
        }
        target.addProperty("praiseNum", Math.max(0, num(target, "praiseNum") + operate));
        JsonObject res = ok();
        res.addProperty("praiseNum", num(target, "praiseNum"));
        return res;
    }

    private Object livePraise(JsonObject q) {
        JsonObject l = findLive(str(q, "liveId"));
        if (l == null) {
            return failed("直播不存在");
        }
        return praise(l, str(q, "liveId"), str(q, "userId"), num(q, "operateType"));
    }

    /** 一个门店的评论，新的在前，分页。 */
    private Object comments(JsonObject q) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : mData.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "storeId").equals(str(q, "objectId"))) {
                JsonObject item = c.deepCopy();
                item.addProperty("icon", str(c, "icon").replace("{base}", mServer.base()));
                hits.add(item);
            }
        }
        hits.sort((a, b) -> str(b, "showTime").compareTo(str(a, "showTime")));
        int pageIndex = Math.max(1, num(q, "pageIndex")), pageSize = Math.max(1, num(q, "pageSize"));
        JsonArray items = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(hits.size(), pageIndex * pageSize); i++) {
            items.add(hits.get(i));
        }
        JsonObject res = ok();
        res.add("items", items);
        return res;
    }

    private JsonObject relevant(JsonObject l) {
        JsonObject r = new JsonObject();
        r.add("liveId", l.get("liveId"));
        r.add("title", l.get("liveName"));
        r.addProperty("firstUrl", mServer.base() + "live/pic/" + str(l, "liveId") + ".png");
        r.add("sCategoryId", l.get("sCategoryId"));
        r.add("equipmentType", l.get("liveType"));
        r.add("appId", l.get("appId"));
        r.add("liveKeys", keysOf(l));
        r.addProperty("playType", l.has("playType") ? str(l, "playType") : "-1");
        r.addProperty("maxP2Pnum", l.has("maxP2Pnum") ? str(l, "maxP2Pnum") : "0");
        r.add("praiseNum", l.get("praiseNum"));
        r.add("watchNum", l.get("watchNum"));
        r.add("isOnline", l.get("isOnline"));
        return r;
    }

    /** 一个直播；每次查看计一次浏览；相关直播是同分类的其他直播。 */
    private Object liveDetail(JsonObject q) {
        JsonObject l = findLive(str(q, "liveId"));
        if (l == null) {
            return failed("直播不存在");
        }
        l.addProperty("watchNum", num(l, "watchNum") + 1);
        JsonObject res = ok();
        for (String key : new String[] {"liveId", "liveName", "liveType", "watchNum", "praiseNum", "extInfos"}) {
            if (l.has(key)) {
                res.add(key, l.get(key));
            }
        }
        res.addProperty("defPicUrl", mServer.base() + "live/pic/" + str(l, "liveId") + ".png");
        res.addProperty("playType", l.has("playType") ? str(l, "playType") : "-1");
        res.addProperty("maxP2Pnum", l.has("maxP2Pnum") ? str(l, "maxP2Pnum") : "0");
        res.addProperty("shareShortUrl", mServer.base() + "live/share/" + str(l, "liveId"));
        res.add("liveKeys", keysOf(l));
        JsonArray related = new JsonArray();
        for (JsonObject o : mLives) {
            if (o != l && str(o, "sCategoryId").equals(str(l, "sCategoryId"))) {
                related.add(relevant(o));
            }
        }
        res.add("relateLives", related);
        return res;
    }

    /** 给发来 mac 与编号的直播换一个新的鉴权 key。 */
    private Object authKey(JsonObject q) {
        for (JsonObject l : mLives) {
            if (l.has("jhmac") && str(l, "jhmac").equals(str(q, "jhmac")) && str(l, "jhno").equals(str(q, "jhno"))) {
                l.addProperty("authKey", newKey(System.currentTimeMillis() / 1000));
                JsonObject res = ok();
                res.addProperty("Message", str(l, "authKey"));
                return res;
            }
        }
        return failed("设备不存在");
    }

    /** 一个应用的设备，以分享链接给出（DeviceListTask 的格式）。 */
    private Object devices(JsonObject arg) {
        JsonArray list = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "appId").equals(str(arg, "appId"))) {
                JsonObject item = new JsonObject();
                item.addProperty("linkUrl", mServer.base() + "live/device?shareid=" + str(d, "shareid") + "&uk=" + str(d, "uk"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject res = ok();
        res.add("data", data);
        return res;
    }

    private JsonObject sourceOf(JsonObject l) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"appId", "liveId", "liveName", "sCategoryId", "storeId", "watchNum", "isOnline"}) {
            o.add(key, l.get(key));
        }
        o.add("equipmentType", l.get("liveType"));
        o.addProperty("defPicUrl", mServer.base() + "live/pic/" + str(l, "liveId") + ".png");
        JsonObject store = findStore(str(l, "storeId"));
        o.addProperty("storeName", name(store, "storeName"));
        o.add("liveKeys", keysOf(l));
        return o;
    }

    /**
     * 直播源，分页：指定单个直播的设备（该直播也作为首个打开的直播）、设备所属分类、某分类，或（首页）所有在线直播。
     */
    private Object sources(JsonObject q, boolean firstPage) {
        String category = str(q, "categoryId");
        JsonObject single = null;
        for (JsonElement e : mData.getAsJsonArray("equipments")) {
            JsonObject eq = e.getAsJsonObject();
            if (str(eq, "equipmentId").equals(str(q, "equipmentId"))) {
                if (eq.has("liveId")) {
                    single = findLive(str(eq, "liveId"));
                } else {
                    category = str(eq, "categoryId");
                }
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject l : mLives) {
            boolean match = single != null ? l == single
                    : firstPage && category.isEmpty() ? l.get("isOnline").getAsBoolean()
                    : str(l, "sCategoryId").equals(category);
            if (match) {
                hits.add(sourceOf(l));
            }
        }
        int pageIndex = Math.max(1, num(q, "pageIndex")), pageSize = Math.max(1, num(q, "pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(hits.size(), pageIndex * pageSize); i++) {
            page.add(hits.get(i));
        }
        JsonObject sources = new JsonObject();
        sources.add("liveSources", page);
        sources.addProperty("sourceType", single != null ? "live" : "category");
        JsonObject res = ok();
        res.add("liveSources", sources);
        if (single != null) {
            JsonObject first = new JsonObject();
            first.add("liveType", single.get("liveType"));
            first.add("liveId", single.get("liveId"));
            first.add("liveName", single.get("liveName"));
            first.add("liveKeys", keysOf(single));
            first.addProperty("defPicUrl", mServer.base() + "live/pic/" + str(single, "liveId") + ".png");
            res.add("fLiveDetail", first);
        }
        return res;
    }

    /** 一个设备的分类（或标签页）。 */
    private Object categorys(String dataKey, String resKey, JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray(dataKey)) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "equipmentId").equals(str(q, "equipmentId"))) {
                JsonObject item = c.deepCopy();
                item.remove("equipmentId");
                list.add(item);
            }
        }
        JsonObject res = ok();
        res.add(resKey, list);
        return res;
    }

    /** 在线直播、设备分享链接、未过期的鉴权 key 才能播放（HTTP 200）。 */
    private Object stream(StubServer.Request req) {
        String liveId = req.query("liveId");
        String authKey = req.query("auth_key");
        String shareId = req.query("shareid");
        boolean known = false;
        if (liveId != null) {
            JsonObject l = findLive(liveId);
            if (l == null || !l.get("isOnline").getAsBoolean()) {
                throw new IllegalStateException("live offline: " + liveId);
            }
            known = true;
        }
        if (authKey != null) {
            long stamp = Long.parseLong(authKey.substring(0, authKey.indexOf('-')));
            if (System.currentTimeMillis() / 1000 - stamp > KEY_LIFE_SECONDS) {
                throw new IllegalStateException("auth_key expired");
            }
        }
        if (shareId != null) {
            for (JsonElement e : mData.getAsJsonArray("devices")) {
                JsonObject d = e.getAsJsonObject();
                known |= str(d, "shareid").equals(shareId) && str(d, "uk").equals(req.query("uk"));
            }
        }
        if (!known) {
            throw new IllegalStateException("no such stream");
        }
        return "stream-data";
    }
}
