/*
 * Each getFormats call reopens and parses the asset with Gson, so AppSystem's context must already
 * be set. A missing file or malformed JSON gives an empty map instead of an exception.
 */
package com.jh.component.format;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jh.common.app.application.AppSystem;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;

/**
 * 布局格式：读取 assets/formats.json（格式名 → {"activity": 主界面类名}），appId.xml 的 layoutType 是格式名
 */
public class FormatConfigLoader {
    public static final String FILE = "formats.json";

    public static FormatConfigLoader newInstance() {
        return new FormatConfigLoader();
    }

    public HashMap<String, Format> getFormats() {
        try {
            Reader reader = new InputStreamReader(AppSystem.getInstance().getContext().getAssets().open(FILE), "UTF-8");
            // The TypeToken keeps the generic value type, so each entry becomes a Format rather
            // than a generic map.
            HashMap<String, Format> formats = new Gson().fromJson(reader, new TypeToken<HashMap<String, Format>>() { }.getType());
            reader.close();
            return formats;
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<String, Format>();
        }
    }
}
