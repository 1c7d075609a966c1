/*
 * Global holder for the application context and for key/value settings read from XML files in
 * assets. Each file is parsed once with XmlPullParser into a flat map that is cached under its
 * file name. readRaw returns raw values, and readXMLFromAssets passes them through
 * AddressConfig.redirect. setContext must run before any read, because parse and getVersionCode
 * use the stored context.
 */
package com.jh.common.app.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用全局：上下文、应用信息、assets 里的配置文件
 */
public class AppSystem {

    private static final AppSystem INSTANCE = new AppSystem();

    private Context mContext;
    /**
     * Cache keyed by asset file name. A file that fails to parse is cached as a partial or empty
     * map and is never parsed again.
     */
    private final Map<String, Map<String, String>> mXmlFiles = new HashMap<>();

    public static AppSystem getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    /** 保存应用上下文（传入 Activity 时也只留 ApplicationContext） */
    public void setContext(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public String getAppId() {
        return readXMLFromAssets("appId.xml", "appId");
    }

    public String getAPPName() {
        return readXMLFromAssets("appId.xml", "appName");
    }

    public String getVersionCode() {
        try {
            return String.valueOf(mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // When package info is not found, the result is "0" instead of an exception.
            return "0";
        }
    }

    /**
     * assets/&lt;file&gt; 中 key 的值：标签名为 key 或 name 属性为 key 的元素的文本；没有时返回 null。
     * 指向本机服务的地址随 AddressConfig 的服务地址变化。
     */
    public String readXMLFromAssets(String file, String key) {
        return AddressConfig.getInstance().redirect(readRaw(file, key));
    }

    /**
     * Synchronized so two threads cannot parse the same file and write into the shared HashMap at
     * the same time.
     */
    synchronized String readRaw(String file, String key) {
        Map<String, String> values = mXmlFiles.get(file);
        if (values == null) {
            values = parse(file);
            mXmlFiles.put(file, values);
        }
        return values.get(key);
    }

    private Map<String, String> parse(String file) {
        Map<String, String> values = new HashMap<>();
        try (InputStream in = mContext.getAssets().open(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String key = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    String name = parser.getAttributeValue(null, "name");
                    // A name attribute wins over the tag name, so an element named item with
                    // name="a" and text x stores a mapped to x.
                    key = name != null ? name : parser.getName();
                } else if (type == XmlPullParser.TEXT && key != null) {
                    String text = parser.getText().trim();
                    if (!text.isEmpty()) {
                        // Only non-blank text is kept, and a later element with the same key
                        // overwrites an earlier one. Text that follows a nested child's end tag is
                        // dropped, because END_TAG resets key to null.
                        values.put(key, text);
                    }
                } else if (type == XmlPullParser.END_TAG) {
                    key = null;
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing file, is printed, and whatever was read before it
            // is returned.
            e.printStackTrace();
        }
        return values;
    }
}
