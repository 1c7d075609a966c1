/*
 * Outcome callback with two exits: success carries a flag and fail carries an error message.
 */
package com.jh.common.login.callback;

/**
 * 操作结果回调
 */
public interface ICallBack<T> {

    void success(boolean isSuccess);

    void fail(String errorMessage);
}
