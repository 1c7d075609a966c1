/*
 * Formats store counts and distances for display and opens the soft keyboard. All members are
 * static, and the only shared state is the page size BASECOUNT.
 */
package com.jh.storeslivecomponent.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 门店地图的常量与格式化工具
 */
public class StoresLiveUtils {
    /**
     * 每页门店数
     */
    public static int BASECOUNT = 20;

    /**
     * 数量显示：一万以上显示为"x.x万"
     */
    public static String changeNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // For example, 123456 becomes 12.3万, since 123456 / 10000.0 = 12.3456 and %.1f rounds it
        // to one decimal in the default locale.
        return String.format("%.1f万", num / 10000.0);
    }

    /**
     * 距离显示：参数为米，一千米以内显示"xxxm"，以上显示"x.xkm"；空或不是数字时为空文本
     */
    public static String changeDiatanceNew(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        double meter;
        try {
            meter = Double.parseDouble(distance.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (meter < 1000) {
            // A value of 999.6 rounds to 1000 and prints as "1000m", because the km branch is
            // chosen before rounding.
            return Math.round(meter) + "m";
        }
        return String.format("%.1fkm", meter / 1000);
    }

    /**
     * 弹出软键盘
     */
    public static void showInputMethod(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
