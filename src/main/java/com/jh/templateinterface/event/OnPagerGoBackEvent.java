package com.jh.templateinterface.event;

/**
 * 通知当前H5页面执行返回
 */
public class OnPagerGoBackEvent {
}
