/*
 * Retry hooks for the two state pages, one for no data and one for no network.
 */
package com.jh.live.interfaces;

/**
 * 状态页（无数据、无网络）的重试
 */
public interface IOnStateViewRefresh {
    void refreshForNoData();

    void refreshForNoNetWork();
}
