/*
 * Static session state. init loads the saved user id and name from private shared preferences and
 * makes a new session id, and setUser updates the user and saves it. getWebClient refuses to build
 * a client until init has run, and getEncodedString packs user, session and appId into a Base64
 * JSON header value.
 */
package com.jh.common.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AppSystem;
import com.jh.net.JHHttpClient;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 会话：网络客户端与登录用户
 */
public class ContextDTO {

    private static final String PREFS = "jh_login";

    /**
     * volatile so that getWebClient on another thread sees init's write without taking the lock.
     */
    private static volatile boolean sInitiated;
    private static SharedPreferences sPrefs;
    private static String sUserId = "";
    private static String sUserName = "";
    private static String sSessionId = "";

    /** 由 Application 调用：读取保存的登录用户 */
    public static synchronized void init(Context context) {
        sPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sUserId = sPrefs.getString("userId", "");
        sUserName = sPrefs.getString("userName", "");
        // A new random id is made on every init and is never saved, so each call to init changes
        // the session.
        sSessionId = UUID.randomUUID().toString();
        sInitiated = true;
    }

    /** 每次一个新客户端，调用方可改它的超时与重试 */
    public static JHHttpClient getWebClient() throws UnInitiateException {
        if (!sInitiated) {
            throw new UnInitiateException("ContextDTO 未初始化");
        }
        return new JHHttpClient();
    }

    /** 登录用户 id；未登录时为 "" */
    public static String getCurrentUserId() {
        return sUserId;
    }

    public static String getUserId() {
        return sUserId;
    }

    public static String getUserName() {
        return sUserName;
    }

    public static boolean isLogin() {
        // Login depends only on a non-empty user id, so setUser with a null or empty userId counts
        // as logged out here.
        return sUserId.length() > 0;
    }

    /** 登录（userName 为空时退出） */
    public static synchronized void setUser(String userId, String userName) {
        sUserId = userId == null ? "" : userId;
        sUserName = userName == null ? "" : userName;
        // Before init, setUser changes only the in-memory values and nothing is saved.
        if (sPrefs != null) {
            sPrefs.edit().putString("userId", sUserId).putString("userName", sUserName).apply();
        }
    }

    /** 网页请求头 ApplicationContext：用户、会话、应用的 JSON，Base64 编码 */
    public static String getEncodedString() {
        JsonObject o = new JsonObject();
        o.addProperty("userId", sUserId);
        o.addProperty("userName", sUserName);
        o.addProperty("sessionId", sSessionId);
        o.addProperty("appId", AppSystem.getInstance().getAppId());
        // NO_WRAP keeps the value on one line, because line breaks cannot appear inside an HTTP
        // header value.
        return Base64.encodeToString(o.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static class UnInitiateException extends Exception {

        public UnInitiateException(String msg) {
            super(msg);
        }
    }
}
