/*
 * Opens the customer service list by looking up an ICSManager implementation at run time, and
 * shows a toast when none is registered.
 */
package com.jh.live.reflection;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.customerservicecomponentinterface.ICSManager;

/**
 * 联系客服：通过客服组件（"customerService"）打开客服列表
 */
public class ContactReflection {

    public static void startServiceList(Context context, String appId, String serviceId) {
        // The lookup goes by component name and interface name, so the implementation need not be
        // present at compile time; when it is missing, this returns null.
        ICSManager manager = (ICSManager) ImplerControl.getInstance().getImpl("customerService", "ICSManager", null);
        if (manager == null) {
            BaseToastV.getInstance(context).showToastShort("未集成客服组件");
            return;
        }
        manager.startServiceList(context, appId);
    }
}
