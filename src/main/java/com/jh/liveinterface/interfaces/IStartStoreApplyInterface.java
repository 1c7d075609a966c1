/*
 * Single entry point that opens the store application flow from a context.
 */
package com.jh.liveinterface.interfaces;

import android.content.Context;

/**
 * 商家入驻申请的入口
 */
public interface IStartStoreApplyInterface {
    void startStoreApplyActivity(Context context);
}
