/*
 * Two-way result callback for BaseNetTask, each call tagged with the request URL.
 */
package com.jh.framework.interfaces;

/**
 * 网络任务结果；method 为请求地址
 */
public interface IGetDataCallBack<T> {

    void getDataSuccess(T data, String method);

    void getDataFailed(String error, String method);
}
