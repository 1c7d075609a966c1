/*
 * Static front over ImplerControl: before ImplerControl.load has run, or after it fails, every
 * component counts as absent.
 */
package com.jh.component;

import com.jh.component.getImpl.ImplerControl;

/**
 * 组件是否集成（与 ImplerControl 同一注册表）
 */
public class Components {

    public static boolean hasComponent(String name) {
        return ImplerControl.getInstance().hasComponent(name);
    }

    /** 本应用不是 C+ 客户端（轮播图等走网络接口），与 cplus 组件是否注册无关 */
    public static boolean hasCPlus() {
        return false;
    }
}
