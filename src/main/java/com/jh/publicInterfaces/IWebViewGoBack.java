/*
 * Single-method callback that the host asks when the back key is pressed.
 */
package com.jh.publicInterfaces;

/**
 * 宿主回退键询问：返回true表示页面自己处理了这次回退
 */
public interface IWebViewGoBack {
	boolean isWebViewGoBack();
}
