// 替身：平台的媒体服务（视频与音频的详情、剧集、评论、举报、播放统计）；也提供媒体文件本身，每个文件是一个 MP4 头，其 mvhd 盒带有 video.json 里的时长。
package com.pelmedor.stubserver;

import static com.pelmedor.stubserver.StubServer.failed;
import static com.pelmedor.stubserver.StubServer.ok;
import static com.pelmedor.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoModule implements StubServer.Module {
    public static final String SV = "Pelmedor.MVP.SV.MediaSV.svc/";
    public static final String MEDIA = "media/";

    private final List<JsonObject> mMedias = new ArrayList<>();
    private final List<JsonObject> mComments = new ArrayList<>();
    /** 举报记录 */
    private final List<JsonObject> mReports = new ArrayList<>();
    /** 播放记录：Type 1 开始，Type 2 结束 */
    private final List<JsonObject> mPlays = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        // 每次启动都从数据文件重新开始
        mMedias.clear();
        mComments.clear();
        mReports.clear();
        mPlays.clear();
        JsonObject data = StubServer.loadData("video");
        for (JsonElement e : data.getAsJsonArray("medias")) {
            mMedias.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            mComments.add(e.getAsJsonObject());
        }
        server.route(SV + "GetMediaDetail", req -> {
            JsonObject media = find(str(req.body(), "Id"));
            return media == null ? failed("视频不存在") : out(server, media);
        });
        server.route(SV + "GetSeriesMedias", req -> {
            String series = str(req.body(), "SeriesId");
            JsonArray list = new JsonArray();
            for (JsonObject m : mMedias) {
                if (!series.isEmpty() && series.equals(str(m, "SeriesId"))) {
                    list.add(out(server, m));
                }
            }
            return list;
        });
        server.route(SV + "GetAudioList", req -> {
            String from = str(req.body(), "FromWhere");
            JsonArray list = new JsonArray();
            for (JsonObject m : mMedias) {
                if ("audio".equals(str(m, "Type")) && (from.isEmpty() || from.equals(str(m, "From")))) {
                    list.add(out(server, m));
                }
            }
            return list;
        });
        server.route(SV + "GetMediaComments", req -> {
            JsonObject body = req.body();
            String id = str(body, "MediaId");
            int index = body.has("PageIndex") ? body.get("PageIndex").getAsInt() : 1;
            int size = body.has("PageSize") ? body.get("PageSize").getAsInt() : 20;
            List<JsonObject> all = new ArrayList<>();
            for (int i = mComments.size() - 1; i >= 0; i--) {
                if (id.equals(str(mComments.get(i), "MediaId"))) {
                    all.add(mComments.get(i));
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
                page.add(all.get(i));
            }
            JsonObject r = new JsonObject();
            r.addProperty("Total", all.size());
            r.add("Comments", page);
            return r;
        });
        server.route(SV + "SubmitMediaComment", req -> {
            JsonObject body = req.body();
            if (find(str(body, "MediaId")) == null) {
                return failed("视频不存在");
            }
            if (str(body, "Content").trim().isEmpty()) {
                return failed("评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("MediaId", str(body, "MediaId"));
            c.addProperty("UserName", str(body, "UserName").isEmpty() ? "游客" : str(body, "UserName"));
            c.addProperty("Content", str(body, "Content").trim());
            c.addProperty("Time", str(body, "Time"));
            mComments.add(c);
            return ok();
        });
        server.route(SV + "ReportMedia", req -> {
            JsonObject body = req.body();
            if (find(str(body, "MediaId")) == null) {
                return failed("视频不存在");
            }
            if (str(body, "Reason").isEmpty()) {
                return failed("请选择举报原因");
            }
            mReports.add(body);
            JsonObject r = ok();
            r.addProperty("Count", countReports(str(body, "MediaId")));
            return r;
        });
        server.route(SV + "StatisticStoryPlay", req -> {
            JsonObject body = req.body();
            JsonObject media = find(str(body, "Id"));
            int type = body.has("Type") ? body.get("Type").getAsInt() : 0;
            if (media == null || (type != 1 && type != 2)) {
                return failed("参数错误");
            }
            mPlays.add(body);
            if (type == 1) {
                media.addProperty("PlayCount", media.get("PlayCount").getAsInt() + 1);
            }
            return ok();
        });
        server.route(MEDIA + "*", req -> {
            String name = req.path().substring(MEDIA.length());
            for (JsonObject m : mMedias) {
                if (name.equals(str(m, "MediaFileName"))) {
                    return mp4(m.get("Duration").getAsInt());
                }
            }
            throw new IllegalArgumentException("no media " + name);
        });
    }

    private int countReports(String mediaId) {
        int n = 0;
        for (JsonObject r : mReports) {
            if (mediaId.equals(str(r, "MediaId"))) {
                n++;
            }
        }
        return n;
    }

    private JsonObject find(String id) {
        for (JsonObject m : mMedias) {
            if (str(m, "Id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** 返回给客户端的实体：带上本服务器上的媒体地址 */
    private static JsonObject out(StubServer server, JsonObject media) {
        JsonObject o = media.deepCopy();
        o.addProperty("MediaUrl", server.base() + MEDIA + str(media, "MediaFileName"));
        return o;
    }

    /** ftyp + moov/mvhd（version 0，时间刻度 1000） */
    static byte[] mp4(int durationMs) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(16);
        out.writeBytes("ftypisom");
        out.writeInt(0x200);
        // Only an ftyp box and a moov box holding a single mvhd are written, with no trak or mdat
        // box, so a reader of this file can get the duration but finds no track or sample data,
        // unlike a playable MP4, whose moov also carries at least one trak and whose samples sit
        // in mdat.
        int mvhd = 8 + 100;
        out.writeInt(8 + mvhd);
        out.writeBytes("moov");
        out.writeInt(mvhd);
        out.writeBytes("mvhd");
        out.writeInt(0);          // 版本 0，标志
        out.writeInt(0);          // 创建时间
        out.writeInt(0);          // 修改时间
        out.writeInt(1000);       // 时间刻度
        out.writeInt(durationMs); // 时长
        out.writeInt(0x00010000); // 速率 1.0
        out.writeShort(0x0100);   // 音量 1.0
        out.write(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            out.writeInt(m);
        }
        out.write(new byte[24]);  // 预留
        out.writeInt(2);          // 下一个轨道 id
        return buf.toByteArray();
    }
}
