package com.jh.customerservicecomponentinterface;

/**
 * 客服组件
 */
public interface ICSManager {
    /** 打开应用的客服列表 */
    void startServiceList(android.content.Context context, String appId);
}
