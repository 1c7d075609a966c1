// 替身：商家入驻服务（BusinessEnterQuerySV）、萤石开放平台与相册组件的上传；按用户保存入驻申请的各步与审核状态，由 storeapply.json 初始化，另有 StubAdmin/setAudit 代运营审核。
package com.pelmedor.stubserver;

import static com.pelmedor.stubserver.StubServer.reply;
import static com.pelmedor.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** 应用里没有审核申请的操作：POST StubAdmin/setAudit {storeId, auditStatus（3 通过，4 驳回）, auditFailMes} 代运营审核。 */
public class StoreApplyModule implements StubServer.Module {

    static final String SV = "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/";
    static final String ZERO_GUID = "00000000-0000-0000-0000-000000000000";
    static final int UNSUBMIT = 1, AUDITING = 2, APPROVED = 3, REJECTED = 4;
    static final int UNFINISHED = 1, COMPLETE = 2;

    /** 一个申请 / 门店；base、ext、security 在首次保存前为 null。 */
    static class Store {
        String storeId, appId, userId, userName, auditFailMes;
        int auditStatus = UNSUBMIT;
        JsonObject base, ext, security;
        List<JsonObject> lives = new ArrayList<>();
    }

    private JsonObject mData;
    private final Map<String, Store> mStores = new LinkedHashMap<>();
    private final Map<String, JsonObject> mTokens = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();

    @Override
    public void register(StubServer server) {
        mData = StubServer.loadData("storeapply");
        mStores.clear();
        mTokens.clear();
        mFiles.clear();
        for (JsonElement e : mData.getAsJsonArray("stores")) {
            JsonObject o = e.getAsJsonObject();
            Store s = new Store();
            s.storeId = str(o, "storeId");
            s.appId = str(o, "appId");
            s.userId = str(o, "userId");
            s.userName = str(o, "userName");
            s.auditStatus = o.get("auditStatus").getAsInt();
            s.base = o.getAsJsonObject("base");
            s.ext = o.getAsJsonObject("ext");
            s.security = o.getAsJsonObject("security");
            for (JsonElement l : o.getAsJsonArray("lives")) {
                s.lives.add(l.getAsJsonObject());
            }
            mStores.put(s.storeId, s);
        }
        server.route(SV + "getBusReplyLists", this::replyLists);
        server.route(SV + "getBusReplyInfo", this::replyInfo);
        server.route(SV + "getBusBaseInfo", this::baseInfo);
        server.route(SV + "submitBusBaseInfo", this::submitBaseInfo);
        server.route(SV + "getBusExtInfo", this::extInfo);
        server.route(SV + "submitBusExtInfo", this::submitExtInfo);
        server.route(SV + "getStreetInfos", this::streets);
        server.route(SV + "getBusSecurityInfo", this::securityInfo);
        server.route(SV + "submitBusSecurityInfo", this::submitSecurityInfo);
        server.route(SV + "submitAudit", this::submitAudit);
        server.route(SV + "getBusStoreLists", this::storeLists);
        server.route(SV + "getBusLiveLists", this::liveLists);
        server.route(SV + "deleteBusLive", this::deleteLive);
        server.route(SV + "getLiveTitleInfo", this::liveTitles);
        server.route(SV + "submitBusLiveJH", this::submitLiveJH);
        server.route(SV + "submitBusLiveGallavo", this::submitLiveGallavo);
        server.route("StubAdmin/setAudit", this::setAudit);
        server.route("api/lapp/token/get", this::gallavoToken);
        server.route("api/lapp/live/video/list", this::gallavoList);
        server.route("Albums/Upload", this::upload);
        server.route("Albums/File/*", this::file);
    }

    /** 已通过门店的数据（标志 1）与申请的数据（标志 0）在这里是同一份。 */
    private Store store(JsonObject body) {
        return mStores.get(str(body, "storeId"));
    }

    private Object replyLists(StubServer.Request req) {
        JsonObject body = req.body();
        JsonArray list = new JsonArray();
        for (Store s : mStores.values()) {
            if (s.appId.equals(str(body, "appId")) && s.userId.equals(str(body, "userId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("storeId", s.storeId);
                row.addProperty("storeName", s.base == null ? "" : str(s.base, "storeName"));
                row.addProperty("auditStatus", s.auditStatus);
                list.add(row);
            }
        }
        JsonObject reply = reply(true, "");
        reply.add("busReplyListsRes", list);
        return reply;
    }

    private Object replyInfo(StubServer.Request req) {
        Store s = store(req.body());
        if (s == null) {
            return reply(false, "门店申请不存在");
        }
        JsonObject reply = reply(true, "");
        reply.addProperty("baseInfoStatus", s.base != null ? COMPLETE : UNFINISHED);
        reply.addProperty("extInfoStatus", s.ext != null ? COMPLETE : UNFINISHED);
        reply.addProperty("securityInfoStatus", qualified(s.security) ? COMPLETE : UNFINISHED);
        reply.addProperty("liveInfoStatus", s.lives.isEmpty() ? UNFINISHED : COMPLETE);
        reply.addProperty("auditInfoStatus", s.auditStatus);
        reply.addProperty("auditFailMes", s.auditFailMes);
        return reply;
    }

    private Object baseInfo(StubServer.Request req) {
        Store s = store(req.body());
        if (s == null) {
            return reply(false, "门店不存在");
        }
        JsonObject reply = reply(true, "");
        reply.addProperty("storeId", s.storeId);
        if (s.base != null) {
            for (Map.Entry<String, JsonElement> e : s.base.entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
        }
        return reply;
    }

    private Object submitBaseInfo(StubServer.Request req) {
        JsonObject body = req.body();
        JsonObject info = body.getAsJsonObject("info");
        if (info == null) {
            return reply(false, "门店信息为空");
        }
        String id = str(info, "storeId");
        Store s;
        if (id.isEmpty() || ZERO_GUID.equals(id)) {
            s = new Store();
            s.storeId = UUID.randomUUID().toString();
            s.appId = str(body, "appId");
            s.userId = str(body, "userId");
            mStores.put(s.storeId, s);
        } else {
            s = mStores.get(id);
            if (s == null) {
                return reply(false, "门店不存在");
            }
            String refused = refuseChange(s);
            if (refused != null) {
                return reply(false, refused);
            }
        }
        JsonObject base = info.deepCopy();
        base.remove("storeId");
        s.base = base;
        return saved(s);
    }

    private Object extInfo(StubServer.Request req) {
        Store s = store(req.body());
        if (s == null) {
            return reply(false, "门店不存在");
        }
        JsonObject reply = reply(true, "");
        reply.add("operateTypes", mData.getAsJsonArray("operateTypes"));
        List<String> checked = new ArrayList<>();
        if (s.ext != null) {
            for (JsonElement e : s.ext.getAsJsonArray("categories")) {
                checked.add(e.getAsString());
            }
            String typeId = str(s.ext, "operateTypeId");
            for (JsonElement e : mData.getAsJsonArray("operateTypes")) {
                JsonObject f = e.getAsJsonObject();
                if (typeId.equals(str(f, "operateTypeCode"))) {
                    reply.addProperty("operateTypeFName", str(f, "operateTypeName"));
                    reply.addProperty("operateTypeSCode", typeId);
                }
                for (JsonElement se : f.getAsJsonArray("types")) {
                    JsonObject sub = se.getAsJsonObject();
                    if (typeId.equals(str(sub, "operateTypeCode"))) {
                        reply.addProperty("operateTypeFName", str(f, "operateTypeName"));
                        reply.addProperty("operateTypeSName", str(sub, "operateTypeName"));
                        reply.addProperty("operateTypeSCode", typeId);
                    }
                }
            }
            JsonObject street = find("streets", "streetCode", str(s.ext, "locationId"));
            if (street != null) {
                reply.addProperty("streetName", str(street, "streetName"));
                reply.addProperty("streetCode", str(street, "streetCode"));
                JsonObject district = find("districts", "districtCode", str(street, "districtCode"));
                reply.addProperty("districtCode", str(street, "districtCode"));
                if (district != null) {
                    reply.addProperty("districtName", str(district, "districtName"));
                    reply.addProperty("cityName", str(district, "cityName"));
                    reply.addProperty("provinceName", str(district, "provinceName"));
                }
            }
        }
        JsonArray categories = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("isChecked", checked.contains(str(c, "categoryCode")) ? 1 : 0);
            categories.add(c);
        }
        reply.add("categories", categories);
        return reply;
    }

    private Object submitExtInfo(StubServer.Request req) {
        JsonObject body = req.body();
        Store s = store(body);
        if (s == null) {
            return reply(false, "门店不存在");
        }
        String refused = refuseChange(s);
        if (refused != null) {
            return reply(false, refused);
        }
        if (find("streets", "streetCode", str(body, "locationId")) == null) {
            return reply(false, "街道不存在");
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("operateTypeId", str(body, "operateTypeId"));
        ext.addProperty("locationId", str(body, "locationId"));
        JsonArray categories = body.getAsJsonArray("categories");
        ext.add("categories", categories == null ? new JsonArray() : categories);
        s.ext = ext;
        return saved(s);
    }

    private Object streets(StubServer.Request req) {
        String districtCode = str(req.body(), "districtCode");
        JsonArray infos = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("streets")) {
            if (districtCode.equals(str(e.getAsJsonObject(), "districtCode"))) {
                JsonObject row = new JsonObject();
                row.addProperty("streetCode", str(e.getAsJsonObject(), "streetCode"));
                row.addProperty("streetName", str(e.getAsJsonObject(), "streetName"));
                infos.add(row);
            }
        }
        JsonObject reply = reply(true, "");
        reply.add("infos", infos);
        return reply;
    }

    private Object securityInfo(StubServer.Request req) {
        Store s = store(req.body());
        if (s == null) {
            return reply(false, "门店不存在");
        }
        JsonObject reply = reply(true, "");
        JsonObject sec = s.security == null ? new JsonObject() : s.security;
        for (Map.Entry<String, JsonElement> e : sec.entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        // 请求发的是 "0"/"1"，应答按数字读
        reply.addProperty("licenseReplying", "1".equals(str(sec, "licenseReplying")) ? 1 : 0);
        if (!reply.has("healthCertiUrls")) {
            reply.add("healthCertiUrls", new JsonArray());
            reply.add("supplierUrls", new JsonArray());
        }
        return reply;
    }

    private Object submitSecurityInfo(StubServer.Request req) {
        JsonObject info = req.body().getAsJsonObject("info");
        Store s = info == null ? null : mStores.get(str(info, "storeId"));
        if (s == null) {
            return reply(false, "门店不存在");
        }
        String refused = refuseChange(s);
        if (refused != null) {
            return reply(false, refused);
        }
        JsonObject sec = info.deepCopy();
        sec.remove("storeId");
        s.security = sec;
        return saved(s);
    }

    private Object submitAudit(StubServer.Request req) {
        Store s = store(req.body());
        if (s == null) {
            return reply(false, "门店不存在");
        }
        if (s.auditStatus == AUDITING || s.auditStatus == APPROVED) {
            return reply(false, s.auditStatus == AUDITING ? "门店正在审核中" : "门店已审核通过");
        }
        if (s.base == null || s.ext == null || s.security == null || s.lives.isEmpty()) {
            return reply(false, "请先完成门店信息的填写");
        }
        s.auditStatus = AUDITING;
        s.auditFailMes = null;
        return reply(true, "提交成功，请等待审核");
    }

    /** 运营的审核结果：3 通过，4 驳回并附 auditFailMes。 */
    private Object setAudit(StubServer.Request req) {
        JsonObject body = req.body();
        Store s = store(body);
        if (s == null) {
            return reply(false, "门店不存在");
        }
        int status = body.has("auditStatus") ? body.get("auditStatus").getAsInt() : 0;
        if (status < UNSUBMIT || status > REJECTED) {
            return reply(false, "审核状态错误");
        }
        s.auditStatus = status;
        s.auditFailMes = status == REJECTED ? str(body, "auditFailMes") : null;
        return reply(true, "");
    }

    private Object storeLists(StubServer.Request req) {
        JsonObject body = req.body();
        JsonArray datas = new JsonArray();
        for (Store s : mStores.values()) {
            if (s.auditStatus == APPROVED && s.appId.equals(str(body, "appId"))
                    && s.userId.equals(str(body, "userId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("storeId", s.storeId);
                row.addProperty("storeName", str(s.base, "storeName"));
                datas.add(row);
            }
        }
        JsonObject reply = reply(true, "");
        reply.add("datas", datas);
        return reply;
    }

    private Object liveLists(StubServer.Request req) {
        Store s = store(req.body());
        JsonObject reply = reply(true, "");
        JsonArray infos = new JsonArray();
        if (s != null) {
            for (JsonObject live : s.lives) {
                infos.add(live);
            }
        }
        reply.add("infos", infos);
        return reply;
    }

    private Object deleteLive(StubServer.Request req) {
        JsonObject body = req.body();
        Store s = store(body);
        if (s == null) {
            return reply(false, "门店不存在");
        }
        if (s.auditStatus == AUDITING) {
            return reply(false, "门店正在审核中，不能修改");
        }
        String liveId = str(body, "liveId");
        boolean removed = s.lives.removeIf(l -> liveId.equals(str(l, "liveId")));
        return reply(removed, removed ? "删除成功" : "直播不存在");
    }

    private Object liveTitles(StubServer.Request req) {
        JsonObject reply = reply(true, "");
        reply.add("infos", mData.getAsJsonArray("liveTitles"));
        return reply;
    }

    /** 给还没有 id 的门店加摄像头时先建门店。 */
    private Store storeForCamera(JsonObject body) {
        String id = str(body, "storeId");
        if (id.isEmpty() || ZERO_GUID.equals(id)) {
            Store s = new Store();
            s.storeId = UUID.randomUUID().toString();
            s.appId = "";
            s.userId = "";
            mStores.put(s.storeId, s);
            return s;
        }
        return mStores.get(id);
    }

    private Object submitLiveJH(StubServer.Request req) {
        JsonObject body = req.body();
        String sn = str(body, "sn");
        boolean known = false;
        for (JsonElement e : mData.getAsJsonArray("jhCameras")) {
            known |= e.getAsString().equals(sn);
        }
        if (!known) {
            return reply(false, "设备SN号不存在，请核对后重新输入");
        }
        for (Store other : mStores.values()) {
            for (JsonObject l : other.lives) {
                if (sn.equals(str(l, "deviceNo"))) {
                    return reply(false, "该设备已被添加");
                }
            }
        }
        return addLive(body, str(body, "liveTitle"), sn, "JH");
    }

    private Object submitLiveGallavo(StubServer.Request req) {
        JsonObject body = req.body();
        JsonObject info = body.getAsJsonObject("gallavoInfo");
        if (info == null) {
            return reply(false, "萤石直播数据错误");
        }
        String deviceNo = str(info, "deviceSerial") + "-" + str(info, "channelNo");
        JsonObject account = mTokens.get(str(info, "token"));
        if (account == null || !str(account, "appKey").equals(str(info, "appKey"))) {
            return reply(false, "萤石Token错误");
        }
        for (Store other : mStores.values()) {
            for (JsonObject l : other.lives) {
                if (deviceNo.equals(str(l, "deviceNo"))) {
                    return reply(false, "该设备已被添加");
                }
            }
        }
        return addLive(body, str(info, "name"), deviceNo, "GallaVo");
    }

    private Object addLive(JsonObject body, String title, String deviceNo, String type) {
        Store s = storeForCamera(body);
        if (s == null) {
            return reply(false, "门店不存在");
        }
        String refused = refuseChange(s);
        if (refused != null) {
            return reply(false, refused);
        }
        JsonObject live = new JsonObject();
        live.addProperty("liveId", UUID.randomUUID().toString());
        live.addProperty("liveTitle", title);
        live.addProperty("deviceNo", deviceNo);
        live.addProperty("liveType", type);
        s.lives.add(live);
        JsonObject reply = reply(true, "添加成功");
        reply.addProperty("storeId", s.storeId);
        return reply;
    }

    // ---- 萤石开放平台：表单提交，应答为 {code, msg, data} ----

    private static Map<String, String> form(StubServer.Request req) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : req.text().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private Object gallavoToken(StubServer.Request req) throws Exception {
        Map<String, String> form = form(req);
        for (JsonElement e : mData.getAsJsonArray("gallavoAccounts")) {
            JsonObject account = e.getAsJsonObject();
            if (str(account, "appKey").equals(form.get("appKey"))) {
                if (!str(account, "appSecret").equals(form.get("appSecret"))) {
                    return openReply("10030", "appKey和appSecret不匹配");
                }
                String token = "at." + UUID.randomUUID().toString().replace("-", "");
                mTokens.put(token, account);
                JsonObject reply = openReply("200", "操作成功!");
                JsonObject data = new JsonObject();
                data.addProperty("accessToken", token);
                data.addProperty("expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
                reply.add("data", data);
                return reply;
            }
        }
        return openReply("10017", "appKey不存在");
    }

    /** pageStart 是从 0 起的页号；超出末页的页为空。 */
    private Object gallavoList(StubServer.Request req) throws Exception {
        Map<String, String> form = form(req);
        // Tokens issued by gallavoToken stay valid here until register runs again, even after the
        // expireTime given out with them has passed, unlike the open platform itself, which
        // refuses an expired accessToken with code 10002.
        JsonObject account = mTokens.get(form.get("accessToken"));
        if (account == null) {
            return openReply("10002", "accessToken异常或过期");
        }
        int page = parse(form.get("pageStart"), 0);
        int size = Math.max(1, parse(form.get("pageSize"), 10));
        JsonArray devices = account.getAsJsonArray("devices");
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min(devices.size(), (page + 1) * size); i++) {
            data.add(devices.get(i));
        }
        JsonObject reply = openReply("200", "操作成功!");
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", devices.size());
        pageInfo.addProperty("page", page);
        pageInfo.addProperty("size", size);
        reply.add("page", pageInfo);
        reply.add("data", data);
        return reply;
    }

    // ---- 相册上传：请求体是 base64 编码的文件 ----

    private Object upload(StubServer.Request req) {
        byte[] content = Base64.getDecoder().decode(req.text().trim());
        String name = req.query("name") == null ? "photo" : req.query("name").replaceAll("[^A-Za-z0-9._-]", "");
        String path = "Albums/File/" + UUID.randomUUID().toString().replace("-", "") + "_" + name;
        mFiles.put(path, content);
        JsonObject reply = new JsonObject();
        reply.addProperty("path", path);
        return reply;
    }

    private Object file(StubServer.Request req) {
        byte[] content = mFiles.get(req.path());
        if (content == null) {
            throw new IllegalArgumentException("文件不存在: " + req.path());
        }
        return content;
    }

    // ---- 工具 ----

    /**
     * 资质是否齐全，同应用里 SubmitQualificationsPresenter.checkCanSubmit 的要求：上传许可证（licenseReplying 不为
     * "1"）时要有许可证照片和编号，另要单位名称、至少一张健康证和一张供应商照片。
     */
    private static boolean qualified(JsonObject sec) {
        return sec != null && ("1".equals(str(sec, "licenseReplying"))
                || !str(sec, "licenseUrl").isEmpty() && !str(sec, "licenseCode").isEmpty())
                && !str(sec, "companyName").isEmpty() && any(sec, "healthCertiUrls") && any(sec, "supplierUrls");
    }

    private static boolean any(JsonObject o, String key) {
        return o.get(key) instanceof JsonArray && o.getAsJsonArray(key).size() > 0;
    }

    /** 审核中的门店不能修改。 */
    private static String refuseChange(Store s) {
        return s.auditStatus == AUDITING ? "门店正在审核中，不能修改" : null;
    }

    private static JsonObject saved(Store s) {
        JsonObject reply = reply(true, "保存成功");
        reply.addProperty("storeId", s.storeId);
        return reply;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : mData.getAsJsonArray(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject openReply(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
