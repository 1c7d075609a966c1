/*
 * Holds the components.json registry: a map from component name to an init class and an
 * interface-to-class table, e.g. {"share": {"init": "a.Init", "impls": {"IShare":
 * "a.ShareImpl"}}}. load replaces the map, hasComponent and getInitClasses read it, and getImpl
 * resolves a class name and builds an instance by reflection. All map access goes through the
 * instance monitor, and the registry is empty until load runs.
 */
package com.jh.component.getImpl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 组件注册表（assets/components.json）：组件名 → 启动类与各接口的实现类
 */
public class ImplerControl {

    private static final String TAG = "ImplerControl";
    private static final ImplerControl INSTANCE = new ImplerControl();

    private Map<String, Component> mComponents = Collections.emptyMap();

    static class Component {
        String init;
        Map<String, String> impls;
    }

    public static ImplerControl getInstance() {
        return INSTANCE;
    }

    /** 读取注册表 */
    public synchronized void load(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("components.json"),
                StandardCharsets.UTF_8)) {
            // A LinkedHashMap keeps the file's order, which getInitClasses returns. Gson gives
            // null for an empty file, and the empty map keeps later lookups free of null checks.
            Map<String, Component> map = new Gson().fromJson(reader,
                    new TypeToken<LinkedHashMap<String, Component>>() { }.getType());
            mComponents = map != null ? map : Collections.<String, Component>emptyMap();
        } catch (Exception e) {
            Log.e(TAG, "components.json", e);
            mComponents = Collections.emptyMap();
        }
    }

    public synchronized boolean hasComponent(String name) {
        return mComponents.containsKey(name);
    }

    /** 各组件的 AppInit 类名，按注册顺序 */
    public synchronized List<String> getInitClasses() {
        List<String> list = new ArrayList<>();
        for (Component c : mComponents.values()) {
            if (c.init != null) {
                list.add(c.init);
            }
        }
        return list;
    }

    /** 组件 component 中接口 interfaceName 的实现；未注册或类不能加载时为 null */
    public Object getImpl(String component, String interfaceName, Object params) {
        String className;
        // Only the lookup is locked. Loading and constructing the class happen outside the lock,
        // so slow reflection does not block other registry readers.
        synchronized (this) {
            Component c = mComponents.get(component);
            className = c == null || c.impls == null ? null : c.impls.get(interfaceName);
        }
        if (className == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            try {
                // getMethod finds public methods only. A public getInstance that is not static
                // falls through to the constructors below.
                Method getInstance = clazz.getMethod("getInstance");
                if (Modifier.isStatic(getInstance.getModifiers())) {
                    return getInstance.invoke(null);
                }
            } catch (NoSuchMethodException e) {
                // 没有单例：用无参构造
            }
            if (params != null) {
                // 带一个参数的构造（如面板类需要 Activity）
                for (Constructor<?> ctor : clazz.getConstructors()) {
                    Class<?>[] types = ctor.getParameterTypes();
                    // The first public one-argument constructor whose parameter type accepts
                    // params wins. getConstructors gives no fixed order when several match.
                    if (types.length == 1 && types[0].isInstance(params)) {
                        return ctor.newInstance(params);
                    }
                }
            }
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            Log.w(TAG, "no implementation " + className + ": " + e);
            return null;
        }
    }
}
