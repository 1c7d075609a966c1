/*
 * Holds the name string under which the C+ login component is registered.
 */
package com.tallelin.logincomponentinterface.constants;

/**
 * C+ 登录组件常量（组件名与 components.json 一致）
 */
public class CPlusConstants {
    public static final String CPLUS_COMPONENT_NAME = "cplus";
}
