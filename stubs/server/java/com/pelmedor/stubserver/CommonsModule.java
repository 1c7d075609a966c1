// 替身：购物车、通行证（注册）与文件服务；商品带属性库存、每个用户一个购物车，凭发给账号的验证码注册，文档可下载上传，由 commons.json 初始化，存于内存。
package com.pelmedor.stubserver;

import static com.pelmedor.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CommonsModule implements StubServer.Module {

    static final String QGP = "Pelmedor.AMP.QGP.SV.ShoppingCartSV.svc/";
    static final String ZERO_GUID = "00000000-0000-0000-0000-000000000000";

    private final Map<String, JsonObject> mCommodities = new HashMap<>();
    /** 每个用户一份购物车条目 */
    private final Map<String, List<JsonObject>> mCarts = new HashMap<>();
    private final Map<String, String> mAuthCodes = new HashMap<>();
    /** 账号 → 用户 id */
    private final Map<String, String> mUsers = new HashMap<>();
    /** 文件 id → 内容 */
    private final Map<String, byte[]> mFiles = new HashMap<>();

    @Override
    public void register(StubServer server) {
        JsonObject data = StubServer.loadData("commons");
        mCommodities.clear();
        mCarts.clear();
        mAuthCodes.clear();
        mUsers.clear();
        mFiles.clear();
        for (JsonElement e : data.getAsJsonArray("commodities")) {
            mCommodities.put(str(e.getAsJsonObject(), "CommodityId"), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("authCodes").entrySet()) {
            mAuthCodes.put(e.getKey(), e.getValue().getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            mUsers.put(str(e.getAsJsonObject(), "Account"), str(e.getAsJsonObject(), "UserId"));
        }
        for (JsonElement e : data.getAsJsonArray("files")) {
            mFiles.put(str(e.getAsJsonObject(), "FileId"),
                    str(e.getAsJsonObject(), "Content").getBytes(StandardCharsets.UTF_8));
        }
        server.route(QGP + "GetCommodityAttrStocks", this::attrStocks);
        server.route(QGP + "AddShoppingCartNew", this::addToCart);
        server.route("Pelmedor.AMP.Passport.SV.RegisterSV.svc/RegisterWithAuthCode", this::register);
        server.route("FileServer/Download", this::download);
        server.route("FileServer/Upload", this::upload);
    }

    private Object attrStocks(StubServer.Request req) {
        JsonObject commodity = mCommodities.get(str(req.body(), "CommodityId"));
        if (commodity == null) {
            return shopReply(1, "商品不存在", null);
        }
        JsonObject model = new JsonObject();
        for (String key : new String[] {"CommodityId", "Name", "Price", "Sizes", "Colors", "Stocks"}) {
            model.add(key, commodity.get(key));
        }
        return shopReply(0, "", model);
    }

    private Object addToCart(StubServer.Request req) {
        JsonObject item = req.body().getAsJsonObject("SscDto");
        if (item == null) {
            return shopReply(1, "参数错误", null);
        }
        String userId = str(item, "UserId");
        if (userId.isEmpty()) {
            return shopReply(1, "请先登录", null);
        }
        JsonObject commodity = mCommodities.get(str(item, "CommodityId"));
        if (commodity == null) {
            return shopReply(1, "商品不存在", null);
        }
        int number;
        try {
            number = Integer.parseInt(str(item, "CommodityNumber"));
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number <= 0) {
            return shopReply(1, "商品数量错误", null);
        }
        String stockId = str(item, "CommodityStockId");
        JsonArray stocks = commodity.getAsJsonArray("Stocks");
        int available;
        if (stockId.isEmpty() || ZERO_GUID.equals(stockId)) {
            if (stocks.size() > 0) {
                return shopReply(1, "请选择商品属性", null);
            }
            stockId = ZERO_GUID;
            available = commodity.get("Stock").getAsInt();
        } else {
            JsonObject stock = null;
            for (JsonElement e : stocks) {
                if (stockId.equals(str(e.getAsJsonObject(), "Id"))) {
                    stock = e.getAsJsonObject();
                }
            }
            if (stock == null) {
                return shopReply(1, "商品属性不存在", null);
            }
            available = stock.get("Stock").getAsInt();
        }
        List<JsonObject> cart = mCarts.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject existing = null;
        for (JsonObject cartItem : cart) {
            if (str(cartItem, "CommodityId").equals(str(item, "CommodityId"))
                    && str(cartItem, "CommodityStockId").equals(stockId)) {
                existing = cartItem;
            }
        }
        int inCart = existing == null ? 0 : existing.get("CommodityNumber").getAsInt();
        if (inCart + number > available) {
            return shopReply(1, "库存不足", null);
        }
        if (existing == null) {
            existing = new JsonObject();
            existing.addProperty("ShopCartItemId", UUID.randomUUID().toString());
            existing.addProperty("CommodityId", str(item, "CommodityId"));
            existing.addProperty("CommodityStockId", stockId);
            existing.addProperty("SizeAndColorId", str(item, "SizeAndColorId"));
            cart.add(existing);
        }
        existing.addProperty("CommodityNumber", inCart + number);
        return shopReply(0, "加入购物车成功", str(existing, "ShopCartItemId"));
    }

    private Object register(StubServer.Request req) {
        JsonObject body = req.body();
        String account = str(body, "Account");
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccess", false);
        if (account.isEmpty() || str(body, "Password").isEmpty()) {
            reply.addProperty("Message", "账号和密码不能为空");
        } else if (mUsers.containsKey(account)) {
            reply.addProperty("Message", "该账号已注册");
        } else if (!str(body, "AuthCode").equals(mAuthCodes.get(account))) {
            reply.addProperty("Message", "验证码错误");
        } else {
            String userId = UUID.randomUUID().toString();
            mUsers.put(account, userId);
            mAuthCodes.remove(account);
            reply.addProperty("IsSuccess", true);
            reply.addProperty("UserId", userId);
            reply.addProperty("Message", "注册成功");
        }
        return reply;
    }

    private Object download(StubServer.Request req) {
        byte[] content = mFiles.get(req.query("fileId"));
        if (content == null) {
            throw new IllegalArgumentException("文件不存在: " + req.query("fileId"));
        }
        return content;
    }

    private Object upload(StubServer.Request req) {
        String fileId = req.query("fileId");
        JsonObject reply = new JsonObject();
        if (fileId == null || !mFiles.containsKey(fileId)) {
            reply.addProperty("status", "404");
            reply.addProperty("message", "文件不存在");
        } else {
            mFiles.put(fileId, req.text().getBytes(StandardCharsets.UTF_8));
            reply.addProperty("status", "200");
            reply.addProperty("fileId", fileId);
            reply.addProperty("fileName", req.query("fileName"));
        }
        return reply;
    }

    private static JsonObject shopReply(int code, String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ResultCode", code);
        reply.addProperty("Message", message);
        if (data instanceof JsonElement) {
            reply.add("Data", (JsonElement) data);
        } else if (data != null) {
            reply.addProperty("Data", data.toString());
        }
        return reply;
    }
}
