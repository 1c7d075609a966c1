// Stands in for the carousel service: the pictures of a place (posType + posBizId), up to the count asked, in
// their order, with a solid-colour image served for each and a simple detail page. Seeded from
// stubs/server/data/turnview.json.
package com.pelmedor.stubserver;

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
        server.route("turnview/pages/*", this::page);
    }

    private Object turnViews(StubServer.Request req) {
        JsonObject arg = req.body().getAsJsonObject("arg");
        JsonArray list = new JsonArray();
        if (arg != null) {
            int count = arg.has("count") ? arg.get("count").getAsInt() : 5;
            int posType = arg.has("posType") ? arg.get("posType").getAsInt() : 0;
            String posBizId = arg.has("posBizId") ? arg.get("posBizId").getAsString() : "";
            String base = "http://127.0.0.1:" + mServer.getPort() + "/";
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

    /** a solid picture in the item's colour */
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

    private Object page(StubServer.Request req) {
        JsonObject tv = find(req.path(), "turnview/pages/", ".html");
        return "<html><body><h1>" + tv.get("title").getAsString() + "</h1></body></html>";
    }
}
