/*
 * Listener that LoginReceiver calls on the main thread; isFree is passed through unchanged.
 */
package com.jh.common.login.callback;

/**
 * 登录、退出、取消登录的通知
 */
public interface LoginCallback {

    void login(String userid, boolean isFree);

    void logout(String userid);

    void loginCancel();
}
