/*
 * Reports network availability by delegating straight to NetStatus.hasNet, so the two answers
 * always agree.
 */
package com.jh.utils;

import android.content.Context;

import com.jh.net.NetStatus;

/**
 * 网络是否可用（与 NetStatus 同一判断）
 */
public class NetUtils {

    public static boolean isNetworkConnected(Context context) {
        return NetStatus.hasNet(context);
    }
}
