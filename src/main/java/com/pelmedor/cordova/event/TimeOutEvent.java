package com.pelmedor.cordova.event;

/**
 * 页面加载超时
 */
public class TimeOutEvent {
}
