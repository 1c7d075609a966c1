/*
 * Shows a message string to the user.
 */
package com.jh.storeslivecomponent.interfaces;

/**
 * 显示提示信息
 */
public interface IShowMsg {
	void showMessage(String msg);
}
