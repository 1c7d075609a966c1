// 替身：门店地图服务（searchStoreMapInfos 与 Enterpriseoperation 关键字搜索）和搜索组件的服务（searchLiveStores、getSearchHint）；都由 storemap.json 的门店作答。
package com.pelmedor.stubserver;

import static com.pelmedor.stubserver.StubServer.str;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StoreMapModule implements StubServer.Module {
    private static final Gson GSON = new Gson();
    private final List<JsonObject> mStores = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        mStores.clear();
        for (JsonElement e : StubServer.loadData("storemap").getAsJsonArray("stores")) {
            mStores.add(e.getAsJsonObject());
        }
        server.route("Pelmedor.AMP.Store.SV.StoreQuerySV.svc/searchStoreMapInfos", req -> searchStoreMapInfos(server, req.body()));
        server.route("search/enterpriseoperation", req -> searchByKey(server, req));
        server.route("storemap/720/*", req -> StubServer.page("720", "720 " + req.path()));
        server.route("Pelmedor.AMP.Search.SV.SearchSV.svc/searchLiveStores", req -> searchLiveStores(server, req.body()));
        server.route("Pelmedor.AMP.Search.SV.SearchSV.svc/getSearchHint", req -> searchHint(req.body()));
    }

    /** "110000" → "11"，"110100" → "1101"，"110105" → "110105"；"000000"（全部区域）→ ""。 */
    private static String areaPrefix(String code) {
        String p = code == null ? "" : code;
        while (p.endsWith("00")) {
            p = p.substring(0, p.length() - 2);
        }
        return p;
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(o.get(key).getAsString());
    }

    private static boolean inBox(JsonObject s, double swLat, double swLon, double neLat, double neLon) {
        double lat = num(s, "ordinateLat"), lon = num(s, "ordinateLon");
        return lat >= swLat && lat <= neLat && lon >= swLon && lon <= neLon;
    }

    private static boolean matches(JsonObject s, String key) {
        return key == null || key.isEmpty() || str(s, "storeName").contains(key) || str(s, "storeAddress").contains(key);
    }

    /** 门店的副本，URL 里的 {base} 换成本服务器地址。 */
    private JsonObject withBase(StubServer server, JsonObject s) {
        JsonObject c = s.deepCopy();
        c.addProperty("evelyn720Url", str(s, "evelyn720Url").replace("{base}", server.base()));
        return c;
    }

    private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static int pageCount(int total, int pageSize) {
        return (total + pageSize - 1) / pageSize;
    }

    private static long distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    /** 范围内（且在区域内、合搜索词）的门店，分页；范围按发来的原样返回。 */
    private Object searchStoreMapInfos(StubServer server, JsonObject body) {
        JsonObject q = body.getAsJsonObject("storeMapInfosSearchDTO");
        double neLat = num(q, "northeastLat"), neLon = num(q, "northeastLon");
        double swLat = num(q, "southwestLat"), swLon = num(q, "southwestLon");
        String prefix = areaPrefix(str(q, "areaCode"));
        String key = str(q, "searchContent");
        int pageIndex = Integer.parseInt(str(q, "pageIndex")), pageSize = Integer.parseInt(str(q, "pageSize"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : mStores) {
            if (inBox(s, swLat, swLon, neLat, neLon) && str(s, "areaCode").startsWith(prefix) && matches(s, key)) {
                JsonObject c = withBase(server, s);
                if (!str(q, "locationLat").isEmpty()) {
                    c.addProperty("distance", String.valueOf(distance(num(q, "locationLat"), num(q, "locationLon"),
                            num(s, "ordinateLat"), num(s, "ordinateLon"))));
                }
                hits.add(c);
            }
        }
        List<JsonObject> list = page(hits, pageIndex, pageSize);
        JsonObject res = new JsonObject();
        res.addProperty("IsSuccess", true);
        res.addProperty("NortheastLat", str(q, "northeastLat"));
        res.addProperty("NortheastLon", str(q, "northeastLon"));
        res.addProperty("SouthwestLat", str(q, "southwestLat"));
        res.addProperty("SouthwestLon", str(q, "southwestLon"));
        res.addProperty("PageNum", pageCount(hits.size(), pageSize));
        res.addProperty("TotalCounts", hits.size());
        res.addProperty("PageCounts", list.size());
        res.add("StoresList", GSON.toJsonTree(list));
        return res;
    }

    /** GET ?key=<GBK>&filt_type=groupflag,l1m1;scope,ld=lon:lat|ru=lon:lat&pagesize=&page=：Head 与 Paragraph 按 GBK 做 URL 编码。 */
    private Object searchByKey(StubServer server, StubServer.Request req) throws Exception {
        String key = "";
        for (String pair : req.rawQuery().split("&")) {
            if (pair.startsWith("key=")) {
                key = URLDecoder.decode(pair.substring(4), "GBK");
            }
        }
        String filt = req.query("filt_type");
        String scope = filt.substring(filt.indexOf("scope,") + "scope,".length());
        String[] corners = scope.split("\\|");
        String[] ld = corners[0].substring(corners[0].indexOf('=') + 1).split(":");
        String[] ru = corners[1].substring(corners[1].indexOf('=') + 1).split(":");
        double swLon = Double.parseDouble(ld[0]), swLat = Double.parseDouble(ld[1]);
        double neLon = Double.parseDouble(ru[0]), neLat = Double.parseDouble(ru[1]);
        int pageSize = Integer.parseInt(req.query("pagesize")), pageIndex = Integer.parseInt(req.query("page"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : mStores) {
            if (inBox(s, swLat, swLon, neLat, neLon) && !key.isEmpty() && matches(s, key)) {
                hits.add(withBase(server, s));
            }
        }
        JsonArray paragraph = new JsonArray();
        for (JsonObject s : page(hits, pageIndex, pageSize)) {
            JsonObject content = new JsonObject();
            content.addProperty("id", str(s, "storeId"));
            content.addProperty("storename", str(s, "storeName"));
            content.addProperty("address", str(s, "storeAddress"));
            content.addProperty("storepicurl", str(s, "storeImage"));
            content.addProperty("storetype", str(s, "storeType"));
            content.addProperty("city", str(s, "cityName"));
            content.addProperty("province", str(s, "provinceName"));
            content.addProperty("latitude", str(s, "ordinateLat"));
            content.addProperty("longitude", str(s, "ordinateLon"));
            content.addProperty("liveid", str(s, "liveId"));
            content.addProperty("evelynurl", str(s, "evelyn720Url"));
            content.addProperty("level", str(s, "govGrade"));
            JsonArray join = new JsonArray();
            join.add(GSON.toJsonTree(Map.of("pavilion", "0", "appid", str(s, "appId"))));
            join.add(GSON.toJsonTree(Map.of("pavilion", "1", "appid", str(s, "shopAppId"))));
            JsonObject item = new JsonObject();
            item.add("Content", content);
            item.add("JoinContent_0", join);
            item.addProperty("equipmenttype", s.get("liveType").getAsInt());
            item.addProperty("equipmentstate", s.get("equipmentStatus").getAsInt());
            paragraph.add(item);
        }
        Map<String, Object> head = Map.of(
                "summary", Map.of("page", Map.of("pageCount", String.valueOf(pageCount(hits.size(), pageSize)),
                        "pageSize", String.valueOf(pageSize)), "originalResultCount", String.valueOf(hits.size())),
                "query", Map.of("filtType", List.of(Map.of("name", "scope", "condition", scope))));
        JsonObject res = new JsonObject();
        res.addProperty("Head", URLEncoder.encode(GSON.toJson(head), "GBK"));
        res.addProperty("ObjA_Price", "");
        res.addProperty("Paragraph", URLEncoder.encode(paragraph.toString(), "GBK"));
        return res;
    }

    /** 名称或地址含关键字的门店，按 "watch" 或 "praise" 从多到少排序，分页。 */
    private Object searchLiveStores(StubServer server, JsonObject body) {
        JsonObject q = body.getAsJsonObject("searchDTO");
        String key = str(q, "key");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : mStores) {
            if (!key.isEmpty() && matches(s, key)) {
                hits.add(s);
            }
        }
        String sort = str(q, "sort");
        if (sort.equals("watch") || sort.equals("praise")) {
            hits.sort(Comparator.comparingInt((JsonObject s) -> s.get(sort + "Num").getAsInt()).reversed());
        }
        int pageSize = q.get("pageSize").getAsInt();
        List<Map<String, Object>> datas = new ArrayList<>();
        for (JsonObject s : page(hits, q.get("pageIndex").getAsInt(), pageSize)) {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("id", str(s, "storeId"));
            content.put("appid", str(s, "appId"));
            content.put("storepicurl", str(s, "storeImage"));
            content.put("storename", str(s, "storeName"));
            content.put("address", str(s, "storeAddress"));
            content.put("level", str(s, "govGrade"));
            content.put("watchNum", s.get("watchNum").getAsInt());
            content.put("praiseNum", s.get("praiseNum").getAsInt());
            content.put("equipmentStatus", s.get("equipmentStatus").getAsInt());
            datas.add(Map.of("Content", content));
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("IsSuccess", true);
        res.put("PageCount", pageCount(hits.size(), pageSize));
        res.put("TotalCount", hits.size());
        res.put("Datas", datas);
        return res;
    }

    /** 以关键字开头的门店名，至多 count 个，各附用该名能搜到的门店数。 */
    private Object searchHint(JsonObject body) {
        JsonObject q = body.getAsJsonObject("hintDTO");
        String key = str(q, "key");
        int count = q.get("count").getAsInt();
        List<Map<String, Object>> hints = new ArrayList<>();
        for (JsonObject s : mStores) {
            String name = str(s, "storeName");
            if (hints.size() < count && !key.isEmpty() && name.startsWith(key)) {
                int n = 0;
                for (JsonObject o : mStores) {
                    n += matches(o, name) ? 1 : 0;
                }
                hints.add(Map.of("search_key", name, "count", n));
            }
        }
        return hints;
    }
}
