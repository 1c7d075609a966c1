/*
 * Holds the map component name as a compile-time constant.
 */
package com.jh.locationcomponentinterface.constants;

/**
 * 地图组件常量（组件名与 components.json 一致）
 */
public class NameConstans {
    public static final String AMAP_COMPONENT_NAME = "amap";
}
