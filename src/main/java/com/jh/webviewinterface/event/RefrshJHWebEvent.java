package com.jh.webviewinterface.event;

/**
 * 重新加载当前网页
 */
public class RefrshJHWebEvent {
}
