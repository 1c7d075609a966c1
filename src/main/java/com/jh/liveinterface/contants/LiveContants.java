/*
 * String constants for the live modules, in the groups the comments below mark: component names,
 * parameter names that can appear as a LiveKeysDTO key, and a result key. All are compile-time
 * constants, so code that uses them gets the values inlined and must be rebuilt if one changes.
 */
package com.jh.liveinterface.contants;

/**
 * 直播组件常量：组件名、直播地址参数名、返回值键
 */
public class LiveContants {
    // 组件名
    public static final String LIVECOMCONTANTS = "live";
    public static final String LIVEIERMUCOMCONTANTS = "liveiermu";
    public static final String LIVEEZIVECOMCONTANTS = "liveezviz";
    public static final String LIVEALICOMCONTANTS = "liveali";
    public static final String LIVENETEASECOMCONTANTS = "livenetease";
    public static final String LIVEJHCAMREACOMCONTANTS = "livejhcamera";
    public static final String LIVEJHGUARDIANCOMCONTANTS = "livejhguardian";

    // 直播地址参数名
    public static final String ALI_LIVE_AUTHKEY = "auth_key";
    public static final String ALI_LIVE_MAC = "jhmac";
    public static final String ALI_LIVE_NO = "jhno";
    public static final String FENVAVEL_SHAREID = "shareid";
    public static final String FENVAVEL_UK = "uk";

    // 切换区域的返回值
    public static final String RESULT_CHANGE_AREA = "result_change_area";
}
