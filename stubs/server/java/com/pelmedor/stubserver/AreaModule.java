// Stands in for the business-enter service's area lists: provinces, the cities of a province and the districts of
// a city, answered from the app's own area data file (src/main/assets/live_areas.json, rows of code, name, spell
// code, level, parent code, centre and bounds), so the server and the app's area database agree.
package com.pelmedor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AreaModule implements StubServer.Module {
    private static final String SV = "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/";

    private JsonArray mAreas;

    @Override
    public void register(StubServer server) {
        try (Reader reader = Files.newBufferedReader(Paths.get("src", "main", "assets", "live_areas.json"), StandardCharsets.UTF_8)) {
            mAreas = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("areas");
        } catch (IOException e) {
            throw new IllegalStateException("no area data", e);
        }
        server.route(SV + "getProvinceInfo", req -> children("", 1));
        server.route(SV + "getCityInfo", req -> children(code(req, "provinceCode"), 2));
        server.route(SV + "getDistrictInfo", req -> children(code(req, "cityCode"), 3));
    }

    private static String code(StubServer.Request req, String key) {
        JsonElement e = req.body().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The areas of a level under a parent; a request without the parent code fails. */
    private JsonObject children(String parentCode, int level) {
        JsonObject res = new JsonObject();
        if (parentCode == null || (level > 1 && parentCode.isEmpty())) {
            res.addProperty("IsSuccess", false);
            res.addProperty("Message", "缺少上级区域编码");
            return res;
        }
        JsonArray infos = new JsonArray();
        for (JsonElement e : mAreas) {
            JsonArray row = e.getAsJsonArray();
            if (row.get(3).getAsInt() == level && row.get(4).getAsString().equals(parentCode)) {
                JsonObject info = new JsonObject();
                info.addProperty("code", row.get(0).getAsString());
                info.addProperty("name", row.get(1).getAsString());
                infos.add(info);
            }
        }
        res.addProperty("IsSuccess", true);
        res.addProperty("Message", infos.size() == 0 ? "没有下级区域" : "");
        res.add("infos", infos);
        return res;
    }
}
