/*
 * Shows a two-button confirmation dialog built from string resources, with fixed confirm and
 * cancel labels.
 */
package com.jh.search.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框
 */
public class DialogUtils {

    /**
     * title 为 -1 时不显示标题
     */
    public static void showAlertDialog(Context context, int title, int msgRes,
            DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Any value other than -1 is passed to setTitle as a string resource id.
        if (title != -1) {
            builder.setTitle(title);
        }
        builder.setMessage(msgRes);
        builder.setPositiveButton("确定", ok);
        builder.setNegativeButton("取消", cancel);
        builder.show();
    }
}
