/*
 * Holds the name string under which the H5 component is registered.
 */
package com.pelmedor.cordovaInterface.constants;

/**
 * H5 组件常量（组件名与 components.json 一致）
 */
public class CordovaConstants {
    public static final String CORDOVA_COMPONENT_NAME = "cordova";
}
