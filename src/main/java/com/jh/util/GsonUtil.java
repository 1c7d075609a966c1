/*
 * Wraps one shared Gson instance for serializing objects and for parsing single objects or typed
 * lists. Empty input yields null, and Gson parse errors are rethrown as the unchecked
 * JSONException.
 */
package com.jh.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 与对象互转
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String format(Object obj) {
        return GSON.toJson(obj);
    }

    /** 空串返回 null；格式错误抛 JSONException */
    public static <T> T parseMessage(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new JSONException(e);
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // TypeToken.getParameterized builds List<clazz> at runtime, so the elements are real
            // clazz objects rather than generic maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            throw new JSONException(e);
        }
    }

    public static class JSONException extends RuntimeException {

        public JSONException(Throwable cause) {
            // Takes the Gson message as its own, so callers can log it without unwrapping the
            // cause.
            super(cause.getMessage(), cause);
        }
    }
}
