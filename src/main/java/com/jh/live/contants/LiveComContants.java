/*
 * Integer codes from 1 to 6 for the store list filter item types, one per filter kind.
 */
package com.jh.live.contants;

/**
 * 直播组件常量
 */
public class LiveComContants {
    // 门店列表筛选项类型
    public static final int FILTER_ITEM_TYPE_CATEGORY = 1;
    public static final int FILTER_ITEM_TYPE_AREA = 2;
    public static final int FILTER_ITEM_TYPE_NEARBY = 3;
    public static final int FILTER_ITEM_TYPE_TRADE = 4;
    public static final int FILTER_ITEM_TYPE_MARKET = 5;
    public static final int FILTER_ITEM_TYPE_GRADE = 6;
}
