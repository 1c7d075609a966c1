// 替身：轮播图服务；按位置（posType + posBizId）依序给出至多所要数量的图片，每张配一张纯色图和一个简单的详情页，由 turnview.json 初始化。
package com.pelmedor.stubserver;

import static com.pelmedor.stubserver.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

public class TurnViewModule implements StubServer.Module {

    private final List<JsonObject> mTurnViews = new ArrayList<>();
    private StubServer mServer;

    @Override
    public void register(StubServer server) {
        mServer = server;
        mTurnViews.clear();
        for (JsonElement e : StubServer.loadData("turnview").getAsJsonArray("turnViews")) {
            mTurnViews.add(e.getAsJsonObject());
        }
        mTurnViews.sort(Comparator.comparingInt(o -> o.get("order").getAsInt()));
        server.route("Pelmedor.AMP.SNS.SV.TurnViewSV.svc/GetTurnViewPics", this::turnViews);
        server.route("turnview/images/*", this::image);
        server.route("turnview/pages/*", this::detailPage);
    }

    private Object turnViews(StubServer.Request req) {
        JsonObject arg = req.body().getAsJsonObject("arg");
        JsonArray list = new JsonArray();
        if (arg != null) {
            int count = arg.has("count") ? arg.get("count").getAsInt() : 5;
            int posType = arg.has("posType") ? arg.get("posType").getAsInt() : 0;
            String posBizId = arg.has("posBizId") ? arg.get("posBizId").getAsString() : "";
            String base = mServer.base();
            for (JsonObject tv : mTurnViews) {
                if (list.size() < count && tv.get("posType").getAsInt() == posType
                        && tv.get("posBizId").getAsString().equals(posBizId)) {
                    JsonObject dto = new JsonObject();
                    dto.addProperty("id", tv.get("id").getAsString());
                    dto.addProperty("title", tv.get("title").getAsString());
                    dto.addProperty("picUrl", base + "turnview/images/" + tv.get("id").getAsString() + ".png");
                    dto.addProperty("detailUrl", base + tv.get("detailUrl").getAsString());
                    list.add(dto);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("newsDTOs", list);
        return reply;
    }

    private JsonObject find(String path, String prefix, String suffix) {
        String id = path.substring(prefix.length()).replace(suffix, "");
        for (JsonObject tv : mTurnViews) {
            if (tv.get("id").getAsString().equals(id)) {
                return tv;
            }
        }
        throw new IllegalArgumentException("no carousel picture " + id);
    }

    /** 一张该项颜色的纯色图 */
    private Object image(StubServer.Request req) throws IOException {
        JsonObject tv = find(req.path(), "turnview/images/", ".png");
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(tv.get("color").getAsString(), 16)));
        g.fillRect(0, 0, 64, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Object detailPage(StubServer.Request req) {
        JsonObject tv = find(req.path(), "turnview/pages/", ".html");
        return page(tv.get("title").getAsString(), tv.get("title").getAsString());
    }
}
