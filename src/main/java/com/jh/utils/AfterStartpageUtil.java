/*
 * Opens the activity named by the afterStartpage entry of the appId.xml asset, then tells the
 * caller through success(true); false means nothing was opened, either because the entry is empty
 * or because the class cannot be loaded.
 */
package com.jh.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.ICallBack;

/**
 * 启动页之后的页面：appId.xml 的 afterStartpage 指定界面类名时打开它，并回调 success(true) 让引导页关闭
 */
public class AfterStartpageUtil {

    public static boolean checkIsHaveAfterStartpage(Context context, ICallBack<String> callBack) {
        String activity = AppSystem.getInstance().readXMLFromAssets("appId.xml", "afterStartpage");
        if (TextUtils.isEmpty(activity)) {
            return false;
        }
        try {
            context.startActivity(new Intent(context, Class.forName(activity)));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // Reached only when the class loaded and startActivity returned, so the callback and the
        // true result always go together.
        callBack.success(true);
        return true;
    }
}
