// 替身：商家入驻服务的区域列表（省、省下的市、市下的区县）；取自应用自己的区域数据文件 src/main/assets/live_areas.json（每行：编码、名称、拼音码、级别、上级编码、中心与范围），服务器与应用的区域库因此一致。
package com.pelmedor.stubserver;

import static com.pelmedor.stubserver.StubServer.reply;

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

    /** 上级区域下某一级的区域；缺上级编码的请求失败。 */
    private JsonObject children(String parentCode, int level) {
        if (parentCode == null || (level > 1 && parentCode.isEmpty())) {
            return reply(false, "缺少上级区域编码");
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
        JsonObject res = reply(true, infos.size() == 0 ? "没有下级区域" : "");
        res.add("infos", infos);
        return res;
    }
}
