/*
 * Startup hook whose implementing class names ImplerControl lists in registration order.
 */
package com.jh.component;

import android.app.Application;

/**
 * 组件启动入口：应用启动时调用一次
 */
public interface AppInit {

    void initApp(Application app, String config);
}
